/*
 * Adapts the shared Omenwake services to Forge on 1.20.1. The constructor builds the services
 * around a Forge player-data repository and notifiers, registers networking and client setup,
 * writes default encounter config files, and subscribes this object and the trigger listeners to
 * the Forge event bus. Catalog data reaches players through one sender: on login (deferred to the
 * next server tick), on progression changes, after config reloads, and before the catalog screen
 * opens. The server reference is taken from each end-of-tick event and cleared on shutdown, so
 * bulk resyncs only run while a server is ticking.
 */
package com.ixvebex.omenwake.forge1201;

import com.ixvebex.omenwake.Omenwake;
import com.ixvebex.omenwake.OmenwakeServices;
import com.ixvebex.omenwake.command.OmenwakeCommands;
import com.ixvebex.omenwake.encounter.EncounterConfigurationFiles;
import com.ixvebex.omenwake.encounter.EncounterDefinitionReloadListener;
import com.ixvebex.omenwake.trigger.TriggerAdapter;

import java.nio.file.Path;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.AddReloadListenerEvent;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.server.ServerStoppingEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLPaths;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Mod("omenwake")
public final class OmenwakeForge1201 {
    private static final Logger LOGGER = LoggerFactory.getLogger("omenwake");
    /**
     * Set in the constructor and read by the static openCatalog, which therefore only works once
     * the mod has been constructed.
     */
    private static OmenwakeForge1201 instance;

    private final Forge1201PlayerEncounterDataRepository playerDataRepository;
    private final Forge1201CatalogSyncSender catalogSyncSender;
    private final OmenwakeServices services;
    // Players who logged in and still need their catalog sent on the next server tick
    private final Set<UUID> pendingCatalogSyncs = new HashSet<>();
    /**
     * Null until the first end-of-tick event and again after stopping; syncAllPlayers does nothing
     * while it is null.
     */
    private MinecraftServer server;

    public OmenwakeForge1201() {
        instance = this;
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        Forge1201Network.register();
        // The double lambda defers loading the client class, so the registration only runs on a
        // physical client.
        DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> Forge1201Client.register(modEventBus));
        this.playerDataRepository = new Forge1201PlayerEncounterDataRepository();
        this.services = Omenwake.createServices(
                this.playerDataRepository,
                new Forge1201ProtectionNotifier(),
                new Forge1201EncounterFinishedNotifier());
        this.catalogSyncSender = new Forge1201CatalogSyncSender(services.catalogProjectionService());
        TriggerAdapter triggerAdapter = new TriggerAdapter(services.triggerDispatcher(), services.encounterService());
        // Progression changes for an owner who is not online are skipped, because the repository
        // returns null for them.
        this.services.progressionService().setChangeListener(ownerId -> {
            ServerPlayer player = this.playerDataRepository.onlinePlayer(ownerId);
            if (player != null) this.catalogSyncSender.syncOwnCatalog(player);
        });
        Path configDirectory = FMLPaths.CONFIGDIR.get().resolve("omenwake");
        // Config problems are only logged as one summary line; construction carries on with
        // whatever files exist.
        EncounterConfigurationFiles.GenerationResult defaults = EncounterConfigurationFiles.ensureDefaults(configDirectory);
        if (!defaults.errors().isEmpty()) {
            LOGGER.error("Omenwake could not initialize all bundled encounter configuration files");
        }

        MinecraftForge.EVENT_BUS.register(this);
        MinecraftForge.EVENT_BUS.register(new Forge1201TriggerListeners(triggerAdapter));
    }

    @SubscribeEvent
    public void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            playerDataRepository.track(player);
            // The catalog is not sent during login itself; it is queued and sent by
            // syncPendingCatalogs at the end of the next server tick.
            pendingCatalogSyncs.add(player.m_20148_());
        }
    }

    @SubscribeEvent
    public void onPlayerClone(PlayerEvent.Clone event) {
        if (event.getEntity() instanceof ServerPlayer replacement
                && event.getOriginal() instanceof ServerPlayer original) {
            // Clone fires when a new player entity replaces the old one, so encounter data is
            // copied across to keep it with the player.
            playerDataRepository.copyData(original, replacement);
        }
    }

    @SubscribeEvent
    public void onPlayerLoggedOut(PlayerEvent.PlayerLoggedOutEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            playerDataRepository.untrack(player);
            // Dropping the queued id means a player who logs out before the next tick is never
            // looked up.
            pendingCatalogSyncs.remove(player.m_20148_());
        }
    }

    @SubscribeEvent
    public void onServerTick(TickEvent.ServerTickEvent event) {
        // Server tick events arrive in both START and END phases; handling only END runs the
        // services once per tick.
        if (event.phase != TickEvent.Phase.END) return;
        this.server = event.getServer();
        services.tick();
        syncPendingCatalogs(this.server);
    }

    @SubscribeEvent
    public void onServerStopping(ServerStoppingEvent event) {
        services.encounterService().cancelAllForServerStop();
        this.server = null;
        // Clearing the queue stops ids from this session being synced after a later server start.
        pendingCatalogSyncs.clear();
    }

    @SubscribeEvent
    public void onAddReloadListeners(AddReloadListenerEvent event) {
        Path configDirectory = FMLPaths.CONFIGDIR.get().resolve("omenwake");
        // After definitions reload, every online player is resynced; errors are reported only by
        // their count.
        event.addListener(new EncounterDefinitionReloadListener(
                services.encounterDefinitionRepository(),
                this::syncAllPlayers,
                configDirectory,
                result -> LOGGER.error("Omenwake encounter configuration reload contains {} error(s)", result.errors().size())));
    }

    @SubscribeEvent
    public void onRegisterCommands(RegisterCommandsEvent event) {
        OmenwakeCommands.register(
                event.getDispatcher(),
                services,
                (source, targetPlayer) -> {
                    // The catalog is synced before the open request so the screen shows current
                    // data; the callback always reports success.
                    catalogSyncSender.syncOwnCatalog(targetPlayer);
                    Forge1201Network.openCatalog(targetPlayer);
                    source.m_288197_(() -> Component.m_237110_(
                            "commands.omenwake.catalog.opened",
                            targetPlayer.m_7755_()), true);
                    return true;
                },
                this::syncAllPlayers);
    }

    public static void openCatalog(ServerPlayer player) {
        instance.catalogSyncSender.syncOwnCatalog(player);
        Forge1201Network.openCatalog(player);
    }

    private void syncAllPlayers() {
        if (server == null) return;
        for (ServerPlayer player : server.m_6846_().m_11314_()) {
            catalogSyncSender.syncOwnCatalog(player);
        }
    }

    private void syncPendingCatalogs(MinecraftServer currentServer) {
        if (pendingCatalogSyncs.isEmpty()) return;
        // The queue is snapshotted and those ids removed before sending, so each queued id is
        // synced at most once. An id whose player can no longer be found is dropped rather than
        // retried.
        Set<UUID> pending = Set.copyOf(pendingCatalogSyncs);
        pendingCatalogSyncs.removeAll(pending);
        for (UUID playerId : pending) {
            ServerPlayer player = currentServer.m_6846_().m_11259_(playerId);
            if (player != null) catalogSyncSender.syncOwnCatalog(player);
        }
    }
}
