package net.minecraft.world.level;

/**
 * Stand-in for Minecraft's Level, the side-neutral world type that events carry; the server's
 * world is the ServerLevel below it.
 */
public abstract class Level {
}
