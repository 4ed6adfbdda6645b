package net.minecraft.world.level.block;

import net.minecraft.core.registries.BuiltInRegistries;

/** Stand-in for Minecraft's Blocks. */
public final class Blocks {
    public static final Block AIR = register("air");
    public static final Block CHEST = register("chest");
    public static final Block OAK_LOG = register("oak_log");

    /**
     * Only these three blocks are registered, while Minecraft registers every vanilla block.
     */
    private static Block register(String path) {
        return BuiltInRegistries.BLOCK.register(path, new Block());
    }
}
