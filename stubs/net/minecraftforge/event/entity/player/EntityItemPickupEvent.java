package net.minecraftforge.event.entity.player;

/** Forge 1.20.1 EntityItemPickupEvent stand-in. */
public interface EntityItemPickupEvent extends PlayerEvent {
    net.minecraft.world.entity.item.ItemEntity getItem();
}
