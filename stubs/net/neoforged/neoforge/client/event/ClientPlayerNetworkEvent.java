package net.neoforged.neoforge.client.event;

import net.neoforged.bus.api.Event;

/** Stand-in for NeoForge's ClientPlayerNetworkEvent. */
public abstract class ClientPlayerNetworkEvent extends Event {
    /**
     * Carries no player, game mode or connection here, whereas NeoForge's LoggingOut exposes all
     * three, each possibly null.
     */
    public static final class LoggingOut extends ClientPlayerNetworkEvent {
    }
}
