package net.neoforged.neoforge.event.entity.player;

import net.minecraft.world.entity.player.Player;

/** Stand-in for NeoForge's PlayerWakeUpEvent. */
public final class PlayerWakeUpEvent extends PlayerEvent {
    /**
     * Takes only the player, while NeoForge's event also carries two wake-up flags.
     */
    public PlayerWakeUpEvent(Player player) {
        super(player);
    }
}
