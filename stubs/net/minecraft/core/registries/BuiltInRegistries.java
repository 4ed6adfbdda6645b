package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

/** Stand-in for Minecraft's BuiltInRegistries. */
public final class BuiltInRegistries {
    public static final Registry<Item> ITEM = new Registry<>();
    public static final Registry<Block> BLOCK = new Registry<>();
    public static final Registry<EntityType<?>> ENTITY_TYPE = new Registry<>();

    static {
        // Touching the holders fills the registries before any code names a constant.
        Object[] holders = {Items.AIR, Blocks.AIR, EntityType.PLAYER};
    }

    // SRG names forge1201 calls.
    public static final Registry<Item> f_257033_ = ITEM;
}
