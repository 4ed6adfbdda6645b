package net.minecraftforge.event.entity.player;

/** Forge 1.20.1 PlayerInteractEvent stand-in. */
public interface PlayerInteractEvent extends PlayerEvent {
    net.minecraft.world.InteractionHand getHand();
    net.minecraft.world.level.Level getLevel();
    net.minecraft.core.BlockPos getPos();
    interface RightClickBlock extends PlayerInteractEvent {}
}
