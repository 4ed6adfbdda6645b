package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.Container;

/** Stand-in for Minecraft's ChestBlockEntity. */
public class ChestBlockEntity extends BlockEntity implements Container {
    /**
     * Takes only a position, while Minecraft's constructor also takes a BlockState.
     */
    public ChestBlockEntity(BlockPos pos) {
        super(pos);
    }
}
