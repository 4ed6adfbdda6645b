package net.minecraftforge.client.event;

/** Forge 1.20.1 RegisterKeyMappingsEvent stand-in. */
public interface RegisterKeyMappingsEvent { void register(net.minecraft.client.KeyMapping key); }
