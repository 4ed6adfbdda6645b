/*
 * Connects the shared Omenwake services to NeoForge by supplying NeoForge-specific player data
 * storage and notifiers, registering network payloads, client hooks, trigger listeners and this
 * instance's own game-bus handlers. A player who logs in is tracked and queued, and each post
 * server tick runs the services' tick before sending catalogs to the queued players. Progression
 * changes send a catalog sync only to the owner, and only while that owner is online. Definition
 * reloads and a command callback resync every online player through the server reference that the
 * tick handler captures.
 */
package com.ixvebex.omenwake.neoforge;

import com.ixvebex.omenwake.Omenwake;
import com.ixvebex.omenwake.OmenwakeServices;
import com.ixvebex.omenwake.catalog.OpenCatalogPayload;
import com.ixvebex.omenwake.command.OmenwakeCommands;
import com.ixvebex.omenwake.encounter.EncounterDefinitionReloadListener;
import com.ixvebex.omenwake.trigger.TriggerAdapter;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.AddServerReloadListenersEvent;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.server.ServerStoppingEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;
import net.neoforged.neoforge.network.PacketDistributor;

@Mod("omenwake")
public final class OmenwakeNeoForge {
    private final OmenwakeServices services;
    private final NeoForgePlayerEncounterDataRepository playerDataRepository;
    private final NeoForgeCatalogSyncSender catalogSyncSender;
    private final TriggerAdapter triggerAdapter;
    /**
     * Holds the ids of players who logged in but have not yet been sent their catalog. Being a
     * set, a repeated login before the next tick still produces only one sync.
     */
    private final Set<UUID> pendingCatalogSyncs = new HashSet<>();
    /**
     * Stays null until the first post tick, so any syncAllPlayers call before then sends nothing.
     */
    private MinecraftServer server;

    public OmenwakeNeoForge(IEventBus modEventBus) {
        this.playerDataRepository = new NeoForgePlayerEncounterDataRepository();
        NeoForgePlayerEncounterDataRepository.register(modEventBus);
        this.services = Omenwake.createServices(
                this.playerDataRepository,
                new NeoForgeProtectionNotifier(),
                new NeoForgeEncounterFinishedNotifier()
        );

        modEventBus.addListener(NeoForgePayloads::register);
        // The client-side registration runs only on a physical client, so a dedicated server never
        // reaches the client class.
        if (FMLEnvironment.getDist() == Dist.CLIENT) {
            OmenwakeNeoForgeClient.registerModBus(modEventBus);
        }
        this.catalogSyncSender = new NeoForgeCatalogSyncSender(this.services.catalogProjectionService());
        this.triggerAdapter = new TriggerAdapter(this.services.triggerDispatcher(), this.services.encounterService());
        // The owner is looked up through the repository's online players, so a change for an
        // offline owner sends nothing then; that player's next login queues a fresh sync.
        this.services.progressionService().setChangeListener(ownerId -> {
            ServerPlayer player = this.playerDataRepository.onlinePlayer(ownerId);
            if (player != null) {
                this.catalogSyncSender.syncOwnCatalog(player);
            }
        });
        // Eventos de gameplay se registran en el NeoForge.EVENT_BUS, no en el bus del MOD.
        NeoForge.EVENT_BUS.register(new NeoForgeTriggerListeners(this.triggerAdapter));
        // Registering this instance is what subscribes the annotated handlers below to the game
        // bus.
        NeoForge.EVENT_BUS.register(this);
    }

    @SubscribeEvent
    public void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            this.playerDataRepository.track(player);
            // The catalog is not sent here; the queued id is drained by syncPendingCatalogs on the
            // next post tick.
            this.pendingCatalogSyncs.add(player.getUUID());
        }
    }

    @SubscribeEvent
    public void onPlayerLoggedOut(PlayerEvent.PlayerLoggedOutEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            this.playerDataRepository.untrack(player);
        }
    }

    @SubscribeEvent
    public void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            // Tracks the player instance delivered by the respawn event; this is not queued for a
            // catalog sync.
            this.playerDataRepository.track(player);
        }
    }

    @SubscribeEvent
    public void onServerTick(ServerTickEvent.Post event) {
        // This is the only place the server field is set, which is why reload and command resyncs
        // depend on at least one tick having run.
        this.server = event.getServer();
        this.services.tick();
        // Runs after the services' tick, so queued players receive a catalog that reflects that
        // tick's state.
        this.syncPendingCatalogs(this.server);
    }

    @SubscribeEvent
    public void onServerStopping(ServerStoppingEvent event) {
        this.services.encounterService().cancelAllForServerStop();
    }

    @SubscribeEvent
    public void onAddServerReloadListeners(AddServerReloadListenersEvent event) {
        event.addListener(
                Identifier.fromNamespaceAndPath("omenwake", "encounters"),
                // Callback para re-sincronizar el catalogo de todos los jugadores
                new EncounterDefinitionReloadListener(this.services.encounterDefinitionRepository(), this::syncAllPlayers)
        );
    }

    @SubscribeEvent
    public void onRegisterCommands(RegisterCommandsEvent event) {
        OmenwakeCommands.register(
                event.getDispatcher(),
                this.services,
                (source, targetPlayer) -> {
                    // The catalog is synced before the open payload is sent, so the client
                    // receives the data before the request to show it; returning true reports
                    // success to the command.
                    this.catalogSyncSender.syncOwnCatalog(targetPlayer);
                    PacketDistributor.sendToPlayer(targetPlayer, new OpenCatalogPayload());
                    source.sendSuccess(
                            () -> Component.translatable(
                                    "commands.omenwake.catalog.opened",
                                    targetPlayer.getName()
                            ),
                            true
                    );
                    return true;
                },
                this::syncAllPlayers
        );
    }

    private void syncAllPlayers() {
        if (this.server != null) {
            for (ServerPlayer player : this.server.getPlayerList().getPlayers()) {
                this.catalogSyncSender.syncOwnCatalog(player);
            }
        }
    }

    private void syncPendingCatalogs(MinecraftServer server) {
        if (this.pendingCatalogSyncs.isEmpty()) {
            return;
        }

        // Drains a snapshot rather than clearing, so only the copied ids are removed and the loop
        // never iterates the live set.
        Set<UUID> pending = Set.copyOf(this.pendingCatalogSyncs);
        this.pendingCatalogSyncs.removeAll(pending);
        for (UUID playerId : pending) {
            ServerPlayer player = server.getPlayerList().getPlayer(playerId);
            // A player who left before this tick is not found, is skipped, and is already gone
            // from the queue.
            if (player != null) {
                this.catalogSyncSender.syncOwnCatalog(player);
            }
        }
    }
}
