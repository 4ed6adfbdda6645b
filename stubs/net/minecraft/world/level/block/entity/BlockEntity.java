package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;

/** Stand-in for Minecraft's BlockEntity. */
public class BlockEntity {
    private final BlockPos pos;

    /**
     * Takes only a position; no type or state.
     */
    public BlockEntity(BlockPos pos) {
        this.pos = pos;
    }

    public BlockPos getBlockPos() {
        return pos;
    }
}
