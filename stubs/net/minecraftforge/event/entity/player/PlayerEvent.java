package net.minecraftforge.event.entity.player;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/** Forge 1.20.1 PlayerEvent stand-in. */
public interface PlayerEvent {
    Player getEntity();
    interface PlayerLoggedInEvent extends PlayerEvent {}
    interface PlayerLoggedOutEvent extends PlayerEvent {}
    interface Clone extends PlayerEvent { Player getOriginal(); }
    interface ItemSmeltedEvent extends PlayerEvent { ItemStack getSmelting(); }
    interface ItemCraftedEvent extends PlayerEvent { ItemStack getCrafting(); }
}
