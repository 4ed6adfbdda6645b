package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;

/** Stand-in for Minecraft's Items. */
public final class Items {
    public static final Item AIR = register("air");
    public static final Item GRASS_BLOCK = register("grass_block");
    public static final Item WHEAT = register("wheat");
    public static final Item RED_BED = register("red_bed");
    public static final Item CHEST = register("chest");
    public static final Item DIAMOND = register("diamond");
    public static final Item OAK_LOG = register("oak_log");
    public static final Item COBWEB = register("cobweb");
    public static final Item CAKE = register("cake");
    public static final Item IRON_INGOT = register("iron_ingot");
    public static final Item IRON_ORE = register("iron_ore");
    public static final Item GOLD_ORE = register("gold_ore");
    public static final Item DIAMOND_ORE = register("diamond_ore");
    public static final Item COD = register("cod");
    public static final Item JUNGLE_LOG = register("jungle_log");
    public static final Item CARROT = register("carrot");
    public static final Item COOKED_BEEF = register("cooked_beef");
    /** 26.x groups the sixteen dyed beds; only the red one is named. */
    public static final DyedItems BED = new DyedItems(RED_BED);

    /**
     * Only the items listed here are registered, while Minecraft registers every vanilla item.
     */
    private static Item register(String path) {
        return BuiltInRegistries.ITEM.register(path, new Item());
    }

    public record DyedItems(Item red) {
    }
}
