package net.minecraft.server.packs.resources;

/**
 * Stand-in for Minecraft's resource manager: the reload listeners receive one, and this project's
 * listener reads its files from the config directory instead, so it carries nothing.
 */
public interface ResourceManager {
}
