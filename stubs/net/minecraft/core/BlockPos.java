package net.minecraft.core;

/**
 * Stand-in for Minecraft's BlockPos, written from this project's callers: a block's coordinates,
 * equal by value so a level can key blocks by it.
 */
public record BlockPos(int x, int y, int z) {
    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getZ() {
        return z;
    }
}
