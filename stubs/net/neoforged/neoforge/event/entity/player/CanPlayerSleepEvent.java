package net.neoforged.neoforge.event.entity.player;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

/** Stand-in for NeoForge's CanPlayerSleepEvent. */
public final class CanPlayerSleepEvent extends PlayerEvent {
    private final BlockPos pos;
    /**
     * Final in this stub, so listeners cannot change the outcome, whereas NeoForge's event offers
     * setProblem for that.
     */
    private final Player.BedSleepingProblem problem;

    public CanPlayerSleepEvent(ServerPlayer player, BlockPos pos, Player.BedSleepingProblem problem) {
        super(player);
        this.pos = pos;
        this.problem = problem;
    }

    public BlockPos getPos() {
        return pos;
    }

    /** Null when the player may sleep. */
    public Player.BedSleepingProblem getProblem() {
        return problem;
    }
}
