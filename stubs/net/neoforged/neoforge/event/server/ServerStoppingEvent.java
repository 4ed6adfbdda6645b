package net.neoforged.neoforge.event.server;

import net.neoforged.bus.api.Event;

/**
 * Stand-in for NeoForge's event fired as the server begins to stop.
 */
public final class ServerStoppingEvent extends Event {
}
