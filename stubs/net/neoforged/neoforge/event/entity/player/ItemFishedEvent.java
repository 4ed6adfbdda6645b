package net.neoforged.neoforge.event.entity.player;

import net.minecraft.world.entity.player.Player;

/** Stand-in for NeoForge's ItemFishedEvent. */
public final class ItemFishedEvent extends PlayerEvent {
    /**
     * Carries no drops or hook here, unlike NeoForge's event.
     */
    public ItemFishedEvent(Player player) {
        super(player);
    }
}
