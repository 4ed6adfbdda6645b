package net.neoforged.neoforge.client.event;

import net.neoforged.bus.api.Event;

/**
 * Stand-in for NeoForge's client connection events; only leaving a server is used.
 */
public abstract class ClientPlayerNetworkEvent extends Event {
    public static final class LoggingOut extends ClientPlayerNetworkEvent {
    }
}
