package net.minecraft.nbt;

/** Minecraft 1.20.1 CompoundTag stand-in. */
public interface CompoundTag extends Tag {
    Tag m_128423_(String key);
    boolean m_128441_(String key);
    Tag m_128365_(String key, Tag value);
}
