package net.minecraft.world;

/**
 * Stand-in for Minecraft's Container, written from this project's callers: only its type is asked.
 */
public interface Container {
}
