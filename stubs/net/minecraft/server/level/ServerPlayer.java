package net.minecraft.server.level;

import net.minecraft.world.entity.player.Player;

/**
 * Stand-in for Minecraft's ServerPlayer, written from this project's callers: a player in a level.
 */
public class ServerPlayer extends Player {
    private final ServerLevel level;

    public ServerPlayer(ServerLevel level) {
        this.level = level;
    }

    public ServerLevel level() {
        return level;
    }
}
