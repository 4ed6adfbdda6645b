/*
 * Sends a player the catalog view projected for that player's UUID over the mod's network channel.
 * The projection service is fixed at construction, and a null service throws at once. Each call
 * sends a fresh projection.
 */
package com.ixvebex.omenwake.forge1201;

import com.ixvebex.omenwake.catalog.CatalogProjectionService;

import java.util.Objects;

import net.minecraft.server.level.ServerPlayer;

public final class Forge1201CatalogSyncSender {
    private final CatalogProjectionService projectionService;

    public Forge1201CatalogSyncSender(CatalogProjectionService projectionService) {
        this.projectionService = Objects.requireNonNull(projectionService);
    }

    public void syncOwnCatalog(ServerPlayer player) {
        // The projection is built at call time, so each sync reflects the service's current state
        // for this player.
        Forge1201Network.sendCatalog(player, projectionService.projectFor(player.m_20148_()));
    }
}
