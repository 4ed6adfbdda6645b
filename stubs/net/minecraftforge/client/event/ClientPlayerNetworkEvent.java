package net.minecraftforge.client.event;

/** Forge 1.20.1 ClientPlayerNetworkEvent stand-in. */
public interface ClientPlayerNetworkEvent { interface LoggingOut extends ClientPlayerNetworkEvent {} }
