/*
 * Projects the catalog for one player and sends the result to that player's client as a snapshot
 * payload; the projection service is supplied once at construction and must not be null.
 */
package com.ixvebex.omenwake.neoforge;

import com.ixvebex.omenwake.catalog.CatalogProjectionService;
import com.ixvebex.omenwake.catalog.CatalogSnapshotPayload;
import com.ixvebex.omenwake.catalog.VisibleCatalogSnapshot;

import java.util.Objects;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.PacketDistributor;

public final class NeoForgeCatalogSyncSender {
    private final CatalogProjectionService projectionService;

    public NeoForgeCatalogSyncSender(CatalogProjectionService projectionService) {
        this.projectionService = Objects.requireNonNull(projectionService);
    }

    /**
     * The projection is keyed by the player's UUID, and the packet goes only to that same player.
     */
    public void syncOwnCatalog(ServerPlayer player) {
        VisibleCatalogSnapshot snapshot = projectionService.projectFor(player.getUUID());
        PacketDistributor.sendToPlayer(player, new CatalogSnapshotPayload(snapshot));
    }
}
