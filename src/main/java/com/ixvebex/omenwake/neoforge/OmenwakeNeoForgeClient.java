package com.ixvebex.omenwake.neoforge;

import com.ixvebex.omenwake.catalog.CatalogSnapshotPayload;
import com.ixvebex.omenwake.catalog.OpenCatalogPayload;
import com.ixvebex.omenwake.catalog.ProtectionConsumedPayload;
import com.ixvebex.omenwake.client.ClientCatalogStore;
import com.ixvebex.omenwake.encounter.EncounterFinishedPayload;
import com.ixvebex.omenwake.neoforge263.NeoForge263EncounterCatalogScreen;

import java.util.Locale;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.network.handling.IPayloadContext;

import org.lwjgl.glfw.GLFW;

/**
 * Client-only entry points, reached only on the client dist. Payload handlers run on the network
 * thread, so each queues its work onto the client thread.
 */
public final class OmenwakeNeoForgeClient {
    private static final KeyMapping OPEN_CATALOG =
            new KeyMapping("key.omenwake.open_catalog", GLFW.GLFW_KEY_O, "key.categories.omenwake");

    private OmenwakeNeoForgeClient() {
    }

    public static void registerModBus(IEventBus modEventBus) {
        modEventBus.addListener(RegisterKeyMappingsEvent.class, event -> event.register(OPEN_CATALOG));
        // NeoForge registers no packet from players, so the key opens the screen locally from the
        // last snapshot the server sent.
        NeoForge.EVENT_BUS.addListener(ClientTickEvent.Post.class, event -> {
            while (OPEN_CATALOG.consumeClick()) {
                openCatalog();
            }
        });
        // The next server must not show this server's catalog.
        NeoForge.EVENT_BUS.addListener(ClientPlayerNetworkEvent.LoggingOut.class,
                event -> ClientCatalogStore.getInstance().clear());
    }

    public static void handleCatalogSnapshot(CatalogSnapshotPayload payload, IPayloadContext context) {
        context.enqueueWork(() -> ClientCatalogStore.getInstance().replace(payload.snapshot()));
    }

    public static void handleOpenCatalog(OpenCatalogPayload payload, IPayloadContext context) {
        context.enqueueWork(OmenwakeNeoForgeClient::openCatalog);
    }

    /**
     * 0 charges gives the depleted message, 1 the singular one and any other count the plural.
     */
    public static void handleProtectionConsumed(ProtectionConsumedPayload payload, IPayloadContext context) {
        String key = payload.remainingCharges() == 0
                ? "message.omenwake.protection.depleted"
                : payload.remainingCharges() == 1
                        ? "message.omenwake.protection.remaining.one"
                        : "message.omenwake.protection.remaining.many";
        context.enqueueWork(() -> show(Component.translatable(
                key, Component.translatable(payload.titleKey()), payload.remainingCharges())));
    }

    public static void handleEncounterFinished(EncounterFinishedPayload payload, IPayloadContext context) {
        context.enqueueWork(() -> show(Component.translatable(
                "message.omenwake.encounter.toast." + payload.outcome().name().toLowerCase(Locale.ROOT),
                Component.translatable(payload.titleKey()))));
    }

    /**
     * Shown above the hotbar; dropped while no player is in a world.
     */
    private static void show(Component message) {
        Minecraft client = Minecraft.getInstance();
        if (client.player != null) client.player.displayClientMessage(message, true);
    }

    /**
     * Ignored until the client is in a world.
     */
    private static void openCatalog() {
        Minecraft client = Minecraft.getInstance();
        if (client.player != null && client.level != null) {
            client.setScreen(new NeoForge263EncounterCatalogScreen());
        }
    }
}
