package net.minecraftforge.common;

/** Forge 1.20.1 MinecraftForge stand-in. */
public interface MinecraftForge { net.minecraftforge.eventbus.api.IEventBus EVENT_BUS = null; }
