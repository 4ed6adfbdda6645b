package net.minecraftforge.event.server;

/** Forge 1.20.1 ServerStoppingEvent stand-in. */
public interface ServerStoppingEvent {}
