package net.minecraft.nbt;

/** Minecraft 1.20.1 NbtOps stand-in. */
public interface NbtOps extends com.mojang.serialization.DynamicOps<Tag> { NbtOps f_128958_ = null; }
