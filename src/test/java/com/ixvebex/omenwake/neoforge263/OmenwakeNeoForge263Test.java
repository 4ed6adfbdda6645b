/*
 * Boots the mod as the game would. It sets a fresh config folder and the client dist, posts
 * payload and key registration on a new mod bus, starts the server, and logs in an admin whose
 * UUID the local client player shares. Messages and catalog syncs for the admin therefore show up
 * on client.player and in the client catalog store. Tests act through global events, server ticks
 * and typed commands. stop disconnects the client and takes the mod off the global bus so later
 * tests see a clean state.
 */
package com.ixvebex.omenwake.neoforge263;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ixvebex.omenwake.client.ClientCatalogStore;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.CanPlayerSleepEvent;
import net.neoforged.neoforge.event.entity.player.ItemEntityPickupEvent;
import net.neoforged.neoforge.event.level.block.BreakBlockEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Runs the entry as the loader and the game would: mod bus, server start, an admin with the local
 * client, and commands typed as that admin.
 */
class OmenwakeNeoForge263Test {
    @TempDir
    Path config;
    private Path encounters;
    private OmenwakeNeoForge263 mod;
    private RegisterKeyMappingsEvent keys;
    private final MinecraftServer server = new MinecraftServer();
    private final Minecraft client = Minecraft.getInstance();
    private ServerPlayer admin;

    @BeforeEach
    void start() {
        // The config folder and dist must be set before the mod and server are created, because
        // the defaults appear in this folder without any further step.
        FMLPaths.CONFIGDIR.set(config);
        FMLEnvironment.setDist(Dist.CLIENT);
        encounters = config.resolve("omenwake");
        IEventBus modBus = BusBuilder.builder().build();
        mod = new OmenwakeNeoForge263(modBus);
        modBus.post(new RegisterPayloadHandlersEvent());
        // The registration event is kept so a test can press the mod's first key mapping.
        keys = modBus.post(new RegisterKeyMappingsEvent());
        server.start();
        // Permission level 4. The guest in the reload test gets 0 and cannot reach the mod's
        // commands.
        admin = new ServerPlayer(server.overworld(), "Alex", 4);
        // Shares the admin's UUID, so what the server sends to the admin is what this client
        // player receives.
        client.player = new LocalPlayer(admin.getUUID());
        client.level = new ClientLevel();
        server.getPlayerList().placeNewPlayer(admin);
    }

    @AfterEach
    void stop() {
        client.disconnect();
        // NeoForge.EVENT_BUS is static and outlives each test. Without this, later tests' events
        // would also reach this instance.
        NeoForge.EVENT_BUS.unregister(mod);
    }

    private List<String> run(String command) {
        // Clears first so the returned list holds only this command's lines.
        admin.messages().clear();
        server.runCommand(admin, command);
        return admin.messages();
    }

    private int discovered() {
        // The number of catalog entries on the client, i.e. the encounters this player has
        // discovered.
        return ClientCatalogStore.getInstance().snapshot().entries().size();
    }

    @Test
    void defaultsAreWrittenAndTheCatalogIsSyncedOnTheTickAfterLogin() {
        assertTrue(Files.exists(encounters.resolve("the_swarm.json")));
        assertEquals(0, ClientCatalogStore.getInstance().snapshot().totalEncounters());
        // Login alone sends nothing; the 15-encounter catalog arrives on the first tick after it.
        server.tick();
        assertEquals(15, ClientCatalogStore.getInstance().snapshot().totalEncounters());
    }

    @Test
    void theCatalogOpensByCommandAndByKey() {
        assertEquals(List.of("Opened the encounter catalog for Alex"), run("omenwake catalog Alex"));
        assertInstanceOf(NeoForge263EncounterCatalogScreen.class, client.screen);
        client.setScreen(null);
        // The key press takes effect on the client tick, opening the same screen the command
        // opened.
        keys.getMappings().get(0).click();
        client.tick();
        assertInstanceOf(NeoForge263EncounterCatalogScreen.class, client.screen);
    }

    @Test
    void reloadReportsTheCountBadFilesToAdminsOnlyAndAFatalConfigAsFailed() throws Exception {
        ServerPlayer guest = new ServerPlayer(server.overworld(), "Sam", 0);
        server.getPlayerList().placeNewPlayer(guest);
        // Syncs the catalog for both players before the reload.
        server.tick();
        Files.writeString(encounters.resolve("broken.json"), "{");
        List<String> lines = run("omenwake reload");
        // The bad file adds an error line but no definition, so the count on the third line is
        // still 15.
        assertTrue(lines.get(1).startsWith("Omenwake configuration error: Could not load encounter omenwake:broken"), lines.get(1));
        assertEquals("Loaded 15 encounter definition(s)", lines.get(2));
        server.runCommand(guest, "omenwake reload");
        // A failed requirement hides the command, so the guest gets the unknown-command error at
        // position 0 instead of a permission message.
        assertEquals(List.of("Unknown or incomplete command at position 0"), guest.messages());

        Files.writeString(encounters.resolve("the_swarm.json"), "edited");
        // Regeneration rewrites every default even after the first-run marker, replacing the edit
        // with the bundled JSON.
        assertEquals("Regenerated 15 default encounter file(s)", run("omenwake defaults regenerate").get(0));
        assertTrue(Files.readString(encounters.resolve("the_swarm.json")).contains("\"chance\""));

        try (var files = Files.list(encounters)) {
            for (Path file : files.toList()) Files.delete(file);
        }
        Files.delete(encounters);
        // A plain file where the folder should be makes the whole reload fail, reported on the
        // third line.
        Files.writeString(encounters, "not a folder");
        assertEquals("Encounter reload failed: Encounter configuration path is not a directory: " + encounters,
                run("omenwake reload").get(2));
        // A fatal reload keeps the loaded definitions.
        assertEquals("Evaluation: STARTED", run("omenwake trigger Alex block_broken minecraft:oak_log").get(0));
    }

    @Test
    void aBrokenBlockStartsAnEncounterWhoseEndReachesTheClientAndWhoseProgressSurvivesARelog() throws Exception {
        Path swarm = encounters.resolve("the_swarm.json");
        // Chance raised from 0.04 to 1.0 so that breaking the oak log surely starts the swarm.
        Files.writeString(swarm, Files.readString(swarm).replace("0.04", "1.0"));
        run("omenwake reload");
        NeoForge.EVENT_BUS.post(new BreakBlockEvent(server.overworld(), new BlockPos(2, 64, 2), Blocks.OAK_LOG.defaultBlockState(), admin));
        // Kills everything but the admin (the swarm's mobs), crediting the admin, so the next tick
        // completes the encounter.
        for (var entity : server.overworld().getAllEntities()) {
            if (entity != admin) ((LivingEntity) entity).die(new DamageSource(admin));
        }
        server.tick();
        assertEquals(List.of("Encounter completed: The Swarm"), client.player.messages());
        assertEquals(1, ClientCatalogStore.getInstance().snapshot().entries().get(0).completed());

        // The relog uses a new player object with the old UUID and a freshly disconnected client.
        // One tick later the completed count is still 1, read back for that UUID.
        server.getPlayerList().remove(admin);
        ServerPlayer back = new ServerPlayer(server.overworld(), "Alex", 4);
        back.setUUID(admin.getUUID());
        server.getPlayerList().placeNewPlayer(back);
        client.disconnect();
        client.player = new LocalPlayer(back.getUUID());
        server.tick();
        assertEquals(1, ClientCatalogStore.getInstance().snapshot().entries().get(0).completed());
    }

    @Test
    void aRefusedSleepStartsNothingAndAPickupCountsWhatWasPickedUp() throws Exception {
        Path watch = encounters.resolve("the_night_watch.json");
        // the_night_watch made certain, so the refused sleep below proves the refusal itself
        // starts nothing.
        Files.writeString(watch, Files.readString(watch).replace("0.1", "1.0"));
        run("omenwake reload");
        // NOT_POSSIBLE_NOW means the sleep is refused; discovered stays 0.
        NeoForge.EVENT_BUS.post(new CanPlayerSleepEvent(admin, new BlockPos(0, 64, 0), Player.BedSleepingProblem.NOT_POSSIBLE_NOW));
        assertEquals(0, discovered());
        // All are taken, leaving the entity empty; 200 make the thieves certain.
        NeoForge.EVENT_BUS.post(new ItemEntityPickupEvent.Post(admin, new ItemEntity(ItemStack.EMPTY), new ItemStack(Items.DIAMOND, 200)));
        assertEquals(1, discovered());
    }

    @Test
    void triggerPrintsEachCandidateResetClearsAndStoppingCancels() {
        // Syncs the catalog first so discovered counts the encounter the trigger command starts.
        server.tick();
        List<String> lines = run("omenwake trigger Alex block_broken minecraft:oak_log");
        assertEquals("Evaluation: STARTED", lines.get(0));
        // Each candidate prints id, status, reason, chance, roll and remaining cooldown. A subject
        // mismatch shows chance 0.0.
        assertTrue(lines.contains("omenwake:bones_in_the_soil REJECTED reason=SUBJECT_MISMATCH chance=0.0 roll=0.0 cooldown=0"), lines.toString());
        // The file's 0.04 prints as 1.0: the command's evaluation makes a matching candidate
        // certain.
        assertTrue(lines.stream().anyMatch(line -> line.startsWith("omenwake:the_swarm SELECTED reason=- chance=1.0")));
        assertEquals(1, discovered());

        // Reset clears discovered progress and cooldowns but not the running swarm, as the next
        // trigger shows.
        assertEquals(List.of("Reset encounter progress and cooldowns of 1 player(s)"), run("omenwake reset Alex"));
        assertEquals(0, discovered());
        // With the cooldowns gone, the running encounter is what stops the next one.
        assertTrue(run("omenwake trigger Alex block_broken minecraft:wheat").get(1).contains("PLAYER_ACTIVE_LIMIT"));

        // Stopping the server cancels the swarm, tells the client and removes its mobs, leaving
        // only the admin in the overworld.
        server.stop();
        assertEquals(List.of("Encounter cancelled: The Swarm"), client.player.messages());
        assertEquals(List.of(admin), server.overworld().getAllEntities());
    }
}
