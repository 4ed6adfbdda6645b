package net.minecraftforge.event;

/** Forge 1.20.1 AddReloadListenerEvent stand-in. */
public interface AddReloadListenerEvent {
    void addListener(net.minecraft.server.packs.resources.PreparableReloadListener listener);
}
