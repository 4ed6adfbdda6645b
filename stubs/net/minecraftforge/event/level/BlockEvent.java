package net.minecraftforge.event.level;

/** Forge 1.20.1 BlockEvent stand-in. */
public interface BlockEvent {
    net.minecraft.world.level.Level getLevel();
    net.minecraft.core.BlockPos getPos();
    net.minecraft.world.level.block.state.BlockState getState();
    interface BreakEvent extends BlockEvent { net.minecraft.world.entity.player.Player getPlayer(); }
}
