package net.neoforged.neoforge.event.server;

import net.neoforged.bus.api.Event;

/** Stand-in for NeoForge's ServerStoppingEvent. */
public final class ServerStoppingEvent extends Event {
}
