package net.neoforged.neoforge.event.entity.player;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;

/** Stand-in for NeoForge's CanPlayerSleepEvent. */
public final class CanPlayerSleepEvent extends PlayerEvent {
    private final BlockPos pos;

    public CanPlayerSleepEvent(ServerPlayer player, BlockPos pos) {
        super(player);
        this.pos = pos;
    }

    public BlockPos getPos() {
        return pos;
    }
}
