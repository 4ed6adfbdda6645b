package net.minecraft.world.level.block;

import net.minecraft.core.registries.BuiltInRegistries;

/** Stand-in for Minecraft's Blocks. */
public final class Blocks {
    public static final Block AIR = register("air");
    public static final Block GRASS_BLOCK = register("grass_block");
    public static final Block WHEAT = register("wheat");
    public static final Block RED_BED = register("red_bed");
    public static final Block CHEST = register("chest");
    public static final Block OAK_LOG = register("oak_log");
    public static final Block COBWEB = register("cobweb");
    public static final Block IRON_ORE = register("iron_ore");
    public static final Block GOLD_ORE = register("gold_ore");
    public static final Block DIAMOND_ORE = register("diamond_ore");
    public static final Block JUNGLE_LOG = register("jungle_log");

    private Blocks() {
    }

    private static Block register(String path) {
        return BuiltInRegistries.BLOCK.register(path, new Block());
    }
}
