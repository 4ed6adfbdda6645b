/*
 * Client-side half of the catalog and encounter messaging. It registers a key binding, and each
 * press asks the server for the catalog rather than opening the screen locally. Incoming payloads
 * are handled here: snapshots replace the shared client store, and protection and finish messages
 * become translated player messages. An open request shows the catalog screen. The store is
 * cleared on logout, so data from one session never shows in the next.
 */
package com.ixvebex.omenwake.forge1201;

import com.ixvebex.omenwake.catalog.ProtectionConsumedPayload;
import com.ixvebex.omenwake.catalog.VisibleCatalogSnapshot;
import com.ixvebex.omenwake.client.ClientCatalogStore;
import com.ixvebex.omenwake.client.EncounterCatalogScreen;
import com.ixvebex.omenwake.encounter.EncounterFinishedPayload;

import java.util.Locale;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import org.lwjgl.glfw.GLFW;

public final class Forge1201Client {
    /**
     * Defaults to the O key under the mod's own key category and must be registered through the
     * mod event bus before it can be used.
     */
    private static final KeyMapping OPEN_CATALOG = new KeyMapping(
        "key.omenwake.open_catalog",
        GLFW.GLFW_KEY_O,
        "key.categories.omenwake"
    );

    private Forge1201Client() {
    }

    /**
     * The key mapping listener goes on the mod bus, while tick and logout handling go on the
     * global Forge bus.
     */
    public static void register(IEventBus modEventBus) {
        modEventBus.addListener(Forge1201Client::registerKeyMapping);
        MinecraftForge.EVENT_BUS.register(new Forge1201ClientEvents());
    }

    private static void registerKeyMapping(RegisterKeyMappingsEvent event) {
        event.register(OPEN_CATALOG);
    }

    /**
     * Replaces the whole stored snapshot instead of merging, so entries missing from the new
     * snapshot disappear from the client view.
     */
    public static void receiveCatalog(VisibleCatalogSnapshot snapshot) {
        ClientCatalogStore.getInstance().replace(snapshot);
    }

    public static void openCatalog() {
        Minecraft client = Minecraft.m_91087_();
        // The screen opens only when both the player and the level are set; otherwise the open
        // request is silently ignored.
        if (client.f_91074_ != null && client.f_91073_ != null) {
            client.m_91152_(new EncounterCatalogScreen());
        }
    }

    /**
     * Drops the message when no local player exists, for example while not in a world.
     */
    public static void receiveProtection(ProtectionConsumedPayload payload) {
        Minecraft client = Minecraft.m_91087_();
        if (client.f_91074_ == null) {
            return;
        }
        // Picks a translation key by charge count: 0 gives "depleted", 1 gives "remaining.one",
        // and any other value, such as 3 or a negative number, gives "remaining.many".
        String key = payload.remainingCharges() == 0
            ? "message.omenwake.protection.depleted"
            : payload.remainingCharges() == 1
                ? "message.omenwake.protection.remaining.one"
                : "message.omenwake.protection.remaining.many";
        // The title key is wrapped as its own translatable component so it is translated on the
        // client, and the raw charge count is passed as the second argument.
        client.f_91074_.m_5661_(Component.m_237110_(
            key,
            Component.m_237115_(payload.titleKey()),
            payload.remainingCharges()
        ), true);
    }

    public static void receiveFinished(EncounterFinishedPayload payload) {
        Minecraft client = Minecraft.m_91087_();
        if (client.f_91074_ == null) {
            return;
        }
        // The key suffix is the outcome's enum constant name in lower case, using the root locale
        // so the result does not depend on the system language. A constant named FOO_BAR yields
        // "message.omenwake.encounter.toast.foo_bar".
        client.f_91074_.m_5661_(Component.m_237110_(
            "message.omenwake.encounter.toast." + payload.outcome().name().toLowerCase(Locale.ROOT),
            Component.m_237115_(payload.titleKey())
        ), true);
    }

    private static final class Forge1201ClientEvents {
        @SubscribeEvent
        public void onClientTick(TickEvent.ClientTickEvent event) {
            // Checked only in the END phase. A press sends a request to the server, and the screen
            // opens when the server answers.
            if (event.phase == TickEvent.Phase.END && OPEN_CATALOG.m_90859_()) {
                Forge1201Network.requestCatalog();
            }
        }

        @SubscribeEvent
        public void onLogout(ClientPlayerNetworkEvent.LoggingOut event) {
            // Clears cached catalog data so a later login to another server starts empty.
            ClientCatalogStore.getInstance().clear();
        }
    }
}
