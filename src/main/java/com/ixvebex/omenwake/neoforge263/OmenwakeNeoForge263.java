/*
 * Connects the shared Omenwake services to NeoForge and Minecraft server events. The constructor
 * writes default config files, builds the services with NeoForge-specific repository and
 * notifiers, registers network payloads and client hooks, and then subscribes this instance to the
 * game event bus. Gameplay events are filtered and forwarded to a TriggerAdapter, while catalog
 * syncs queued at login are sent on the next server tick. The server captured on each tick is used
 * by syncAllPlayers and reportConfigurationIssues. The reload command clears
 * configReloadFatalError before reloading, and reportConfigurationIssues, which is handed to the
 * reload listener, may set it before the completion handler reads it.
 */
package com.ixvebex.omenwake.neoforge263;

import com.mojang.brigadier.context.CommandContext;
import com.ixvebex.omenwake.Omenwake;
import com.ixvebex.omenwake.OmenwakeServices;
import com.ixvebex.omenwake.catalog.OpenCatalogPayload;
import com.ixvebex.omenwake.command.OmenwakeCommands;
import com.ixvebex.omenwake.encounter.EncounterConfigurationFiles;
import com.ixvebex.omenwake.encounter.EncounterDefinitionReloadListener;
import com.ixvebex.omenwake.neoforge.NeoForgeCatalogSyncSender;
import com.ixvebex.omenwake.neoforge.NeoForgeEncounterFinishedNotifier;
import com.ixvebex.omenwake.neoforge.NeoForgePayloads;
import com.ixvebex.omenwake.neoforge.NeoForgePlayerEncounterDataRepository;
import com.ixvebex.omenwake.neoforge.NeoForgeProtectionNotifier;
import com.ixvebex.omenwake.neoforge.OmenwakeNeoForgeClient;
import com.ixvebex.omenwake.trigger.TriggerAdapter;

import java.nio.file.Path;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.permissions.Permissions;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.AddServerReloadListenersEvent;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.player.CanPlayerSleepEvent;
import net.neoforged.neoforge.event.entity.player.ItemEntityPickupEvent;
import net.neoforged.neoforge.event.entity.player.ItemFishedEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.entity.player.PlayerWakeUpEvent;
import net.neoforged.neoforge.event.level.block.BreakBlockEvent;
import net.neoforged.neoforge.event.server.ServerStoppingEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;
import net.neoforged.neoforge.network.PacketDistributor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Mod("omenwake")
public final class OmenwakeNeoForge263 {
    private static final Logger LOGGER = LoggerFactory.getLogger("omenwake");

    private final OmenwakeServices services;
    private final NeoForgePlayerEncounterDataRepository playerDataRepository;
    private final NeoForgeCatalogSyncSender catalogSyncSender;
    private final TriggerAdapter triggerAdapter;
    /**
     * Player ids that still need their first catalog sync after login; onPlayerLoggedIn fills it
     * and syncPendingCatalogs drains it on each post tick. Being a set, several logins of one
     * player before a tick produce a single sync.
     */
    private final Set<UUID> pendingCatalogSyncs = new HashSet<>();
    /**
     * The omenwake folder under the loader's config directory, shared by the constructor, the
     * reload listener and the regenerate command.
     */
    private final Path encounterConfigDirectory = FMLPaths.CONFIGDIR.get().resolve("omenwake");
    /**
     * Null means the current reload has no fatal configuration error. It is volatile so a value
     * written by the configuration callback, on whatever thread that runs, is visible to the
     * completion handler that reads it on the server thread.
     */
    private volatile String configReloadFatalError;
    /**
     * Null until the first post tick; syncAllPlayers and reportConfigurationIssues do nothing
     * while it is null.
     */
    private MinecraftServer server;

    public OmenwakeNeoForge263(IEventBus modEventBus) {
        // Defaults are written before any component reads the directory.
        EncounterConfigurationFiles.ensureDefaults(encounterConfigDirectory);
        this.playerDataRepository = new NeoForgePlayerEncounterDataRepository();
        NeoForgePlayerEncounterDataRepository.register(modEventBus);
        this.services = Omenwake.createServices(
                playerDataRepository,
                new NeoForgeProtectionNotifier(),
                new NeoForgeEncounterFinishedNotifier());
        modEventBus.addListener(NeoForgePayloads::register);
        // Client-side hooks are registered only on a client distribution.
        if (FMLEnvironment.getDist() == Dist.CLIENT) {
            OmenwakeNeoForgeClient.registerModBus(modEventBus);
        }
        this.catalogSyncSender = new NeoForgeCatalogSyncSender(services.catalogProjectionService());
        this.triggerAdapter = new TriggerAdapter(services.triggerDispatcher(), services.encounterService());
        // When progression changes, only an online owner gets a fresh catalog; offline owners are
        // skipped and are queued for a sync when they next log in.
        services.progressionService().setChangeListener(ownerId -> {
            ServerPlayer player = playerDataRepository.onlinePlayer(ownerId);
            if (player != null) catalogSyncSender.syncOwnCatalog(player);
        });

        // Registered last so that no handler runs before every final field is assigned.
        NeoForge.EVENT_BUS.register(this);
    }

    @SubscribeEvent
    public void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            playerDataRepository.track(player);
            // The catalog is not sent here; syncPendingCatalogs sends it on the next post tick.
            pendingCatalogSyncs.add(player.getUUID());
        }
    }

    @SubscribeEvent
    public void onPlayerLoggedOut(PlayerEvent.PlayerLoggedOutEvent event) {
        // Any pending sync for this player is dropped later, because getPlayer returns null once
        // the player is gone.
        if (event.getEntity() instanceof ServerPlayer player) playerDataRepository.untrack(player);
    }

    @SubscribeEvent
    public void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
        // Respawn creates a new ServerPlayer object, so the repository is pointed at the new
        // instance.
        if (event.getEntity() instanceof ServerPlayer player) playerDataRepository.track(player);
    }

    @SubscribeEvent
    public void onServerTick(ServerTickEvent.Post event) {
        // Order matters: the server is captured first, services tick next, and queued catalogs are
        // flushed last.
        server = event.getServer();
        services.tick();
        syncPendingCatalogs(server);
    }

    @SubscribeEvent
    public void onServerStopping(ServerStoppingEvent event) {
        // Running encounters are cancelled while the server shuts down.
        services.encounterService().cancelAllForServerStop();
    }

    @SubscribeEvent
    public void onAddServerReloadListeners(AddServerReloadListenersEvent event) {
        // The listener receives syncAllPlayers so that it can push updated catalogs, plus
        // reportConfigurationIssues for load errors.
        event.addListener(
                Identifier.fromNamespaceAndPath("omenwake", "encounters"),
                new EncounterDefinitionReloadListener(
                        services.encounterDefinitionRepository(),
                        this::syncAllPlayers,
                        encounterConfigDirectory,
                        this::reportConfigurationIssues));
    }

    @SubscribeEvent
    public void onRegisterCommands(RegisterCommandsEvent event) {
        OmenwakeCommands.register(
                event.getDispatcher(),
                services,
                (source, targetPlayer) -> {
                    // The catalog is synced before the open payload is sent, so the client's data
                    // is current when it opens the screen.
                    catalogSyncSender.syncOwnCatalog(targetPlayer);
                    PacketDistributor.sendToPlayer(targetPlayer, new OpenCatalogPayload());
                    source.sendSuccess(
                            () -> Component.translatable("commands.omenwake.catalog.opened", targetPlayer.getName()),
                            true);
                    return true;
                },
                this::syncAllPlayers);
        // Admin-only reload and defaults regenerate subcommands under the same omenwake literal.
        event.getDispatcher().register(Commands.literal("omenwake")
                .requires(source -> source.permissions().hasPermission(Permissions.COMMANDS_ADMIN))
                .then(Commands.literal("reload").executes(this::reloadEncounterDefinitions))
                .then(Commands.literal("defaults")
                        .then(Commands.literal("regenerate").executes(this::regenerateEncounterDefaults))));
    }

    /**
     * Reloads all selected packs, which runs the registered encounter listener. It returns 1 at
     * once, and the outcome is reported later when the reload future completes.
     */
    private int reloadEncounterDefinitions(CommandContext<CommandSourceStack> context) {
        CommandSourceStack source = context.getSource();
        MinecraftServer server = source.getServer();
        source.sendSuccess(() -> Component.translatable("commands.omenwake.reload.started"), false);
        // Cleared first so that a fatal error from an earlier reload cannot fail this one.
        this.configReloadFatalError = null;
        server.reloadResources(server.getPackRepository().getSelectedIds())
                .whenComplete((ignored, error) -> server.execute(() -> {
                    if (error != null) {
                        LOGGER.error("Encounter resource reload failed", error);
                        // Some exceptions carry no message; toString at least gives the exception
                        // type.
                        String reason = error.getMessage() == null ? error.toString() : error.getMessage();
                        source.sendFailure(Component.translatable("commands.omenwake.reload.failed", reason));
                        return;
                    }
                    // The resource reload can succeed while the config load was fatal; in that
                    // case the config error is reported instead of completion.
                    if (configReloadFatalError != null) {
                        source.sendFailure(Component.translatable("commands.omenwake.reload.failed", configReloadFatalError));
                        return;
                    }
                    source.sendSuccess(
                            () -> Component.translatable(
                                    "commands.omenwake.reload.completed",
                                    services.encounterDefinitionRepository().size()),
                            false);
                }));
        return 1;
    }

    /**
     * Writes the defaults, reports how many were written and how many errors occurred, then runs a
     * full reload so the regenerated files take effect. The command returns the reload's value.
     */
    private int regenerateEncounterDefaults(CommandContext<CommandSourceStack> context) {
        CommandSourceStack source = context.getSource();
        EncounterConfigurationFiles.GenerationResult result =
                EncounterConfigurationFiles.regenerateDefaults(encounterConfigDirectory);
        source.sendSuccess(
                () -> Component.translatable("commands.omenwake.defaults.regenerated", result.written()),
                false);
        if (!result.errors().isEmpty()) {
            source.sendFailure(Component.translatable(
                    "commands.omenwake.defaults.errors",
                    result.errors().size()));
        }
        return reloadEncounterDefinitions(context);
    }

    private void reportConfigurationIssues(EncounterConfigurationFiles.LoadResult result) {
        // A fatal result with no error text falls back to a generic message; otherwise only the
        // first error is kept, so errors ["a", "b"] store "a".
        if (result.fatal()) {
            configReloadFatalError = result.errors().isEmpty()
                    ? "Encounter configuration could not be read"
                    : result.errors().get(0);
        }
        List<String> issues = result.errors();
        // A local copy, so the queued task uses a fixed server reference.
        MinecraftServer currentServer = server;
        // Issues are sent to admins whether or not they are fatal; nothing is sent before the
        // first tick or when the list is empty.
        if (currentServer == null || issues.isEmpty()) return;
        currentServer.execute(() -> {
            for (ServerPlayer player : currentServer.getPlayerList().getPlayers()) {
                if (!player.permissions().hasPermission(Permissions.COMMANDS_ADMIN)) continue;
                for (String issue : issues) {
                    player.sendSystemMessage(Component.translatable("commands.omenwake.config.error", issue));
                }
            }
        });
    }

    @SubscribeEvent
    public void onBlockBreak(BreakBlockEvent event) {
        if (event.getPlayer() instanceof ServerPlayer player
                && event.getLevel() instanceof ServerLevel level) {
            triggerAdapter.onBlockBroken(player, level, event.getPos(), event.getState());
        }
    }

    @SubscribeEvent
    public void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        // RightClickBlock fires once for each hand, so filtering to the main hand keeps one click
        // from triggering twice.
        if (event.getHand() != InteractionHand.MAIN_HAND) return;
        if (!(event.getEntity() instanceof ServerPlayer player)
                || !(event.getLevel() instanceof ServerLevel level)) {
            return;
        }
        // Creative and spectator players are ignored. Any clicked block reaches onContainerOpened
        // together with its current state.
        if (player.isCreative() || player.isSpectator()) return;
        BlockPos pos = event.getPos();
        triggerAdapter.onContainerOpened(player, level, pos, level.getBlockState(pos));
    }

    @SubscribeEvent
    public void onLivingDeath(LivingDeathEvent event) {
        triggerAdapter.onLivingEntityDeath(event.getEntity(), event.getSource());
    }

    @SubscribeEvent
    public void onCanPlayerSleep(CanPlayerSleepEvent event) {
        // Triggers only when the bed position is known and no sleep problem was reported, meaning
        // sleeping is allowed.
        if (event.getEntity() instanceof ServerPlayer player && event.getPos() != null && event.getProblem() == null) {
            triggerAdapter.onSleepStarted(player, event.getPos());
        }
    }

    @SubscribeEvent
    public void onPlayerWakeUp(PlayerWakeUpEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            // The player's current block position is reported, not the bed position.
            triggerAdapter.onSleepEnded(player, player.blockPosition());
        }
    }

    @SubscribeEvent
    public void onItemSmelted(PlayerEvent.ItemSmeltedEvent event) {
        triggerAdapter.onFurnaceOutputTaken(event.getEntity(), event.getSmelting());
    }

    @SubscribeEvent
    public void onItemCrafted(PlayerEvent.ItemCraftedEvent event) {
        triggerAdapter.onCraftingResultTaken(event.getEntity(), event.getCrafting());
    }

    @SubscribeEvent
    public void onItemFished(ItemFishedEvent event) {
        triggerAdapter.onFishCaught(event.getEntity());
    }

    @SubscribeEvent
    public void onItemPickup(ItemEntityPickupEvent.Post event) {
        ItemEntity entity = event.getItemEntity();
        if (entity == null) return;
        // The entity holds only what was left.
        ItemStack stack = event.getOriginalStack();
        Identifier itemId = BuiltInRegistries.ITEM.getKey(stack.getItem());
        // The count is what was actually taken: with an original stack of 10 and 3 left on the
        // ground, 7 is reported.
        triggerAdapter.onItemPickedUp(event.getPlayer(), itemId, stack.getCount() - entity.getItem().getCount());
    }

    private void syncAllPlayers() {
        // The reload listener can call this before any tick has captured the server; in that case
        // nothing is synced.
        if (server == null) return;
        for (ServerPlayer player : server.getPlayerList().getPlayers()) {
            catalogSyncSender.syncOwnCatalog(player);
        }
    }

    private void syncPendingCatalogs(MinecraftServer minecraftServer) {
        if (pendingCatalogSyncs.isEmpty()) return;
        // A snapshot is iterated so that the set itself can change during the loop, and removing
        // only the snapshot's ids keeps any ids added meanwhile for the next tick.
        Set<UUID> pending = Set.copyOf(pendingCatalogSyncs);
        pendingCatalogSyncs.removeAll(pending);
        for (UUID playerId : pending) {
            ServerPlayer player = minecraftServer.getPlayerList().getPlayer(playerId);
            // Players who went offline are skipped and not requeued.
            if (player != null) catalogSyncSender.syncOwnCatalog(player);
        }
    }
}
