package net.minecraft.resources;

/** Minecraft 1.20.1 ResourceLocation stand-in. */
public final class ResourceLocation {
    /**
     * Keeps and checks neither argument, unlike Minecraft.
     */
    public ResourceLocation(String namespace, String path) {}
}
