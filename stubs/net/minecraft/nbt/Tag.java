package net.minecraft.nbt;

/** Minecraft 1.20.1 NBT Tag stand-in. */
public interface Tag { Tag m_6426_(); }
