package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;

/**
 * Stand-in for a Minecraft block type, with the one state this stand-in needs.
 */
public class Block {
    private final BlockState defaultState = new BlockState(this);

    public BlockState defaultBlockState() {
        return defaultState;
    }
}
