/*
 * Defines the mod's single network channel. It carries four server-to-client messages and one
 * client-to-server message. The server uses the send methods to push a catalog snapshot, an
 * open-screen signal, a protection update or an encounter result to one player. Client-bound
 * handlers move work onto the main thread and hand it to the client class only on the client. The
 * one server-bound request is routed to the server-side catalog opener. register must run before
 * any send or receive, and both sides must register the same ids in the same order.
 */
package com.ixvebex.omenwake.forge1201;

import com.ixvebex.omenwake.catalog.CatalogSnapshotPayload;
import com.ixvebex.omenwake.catalog.OpenCatalogPayload;
import com.ixvebex.omenwake.catalog.OpenCatalogRequestPayload;
import com.ixvebex.omenwake.catalog.ProtectionConsumedPayload;
import com.ixvebex.omenwake.catalog.VisibleCatalogSnapshot;
import com.ixvebex.omenwake.encounter.EncounterFinishedPayload;
import com.ixvebex.omenwake.encounter.EncounterOutcome;

import java.util.Optional;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

public final class Forge1201Network {
    /**
     * Both sides accept only this exact string. Changing it stops peers with a different value
     * from connecting on this channel.
     */
    private static final String PROTOCOL_VERSION = "1";
    private static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
        new ResourceLocation("omenwake", "main"),
        () -> PROTOCOL_VERSION,
        version -> PROTOCOL_VERSION.equals(version),
        version -> PROTOCOL_VERSION.equals(version)
    );

    private Forge1201Network() {
    }

    /**
     * Ids 0 to 4 identify each message type on the wire, so renumbering or reordering them breaks
     * compatibility between peers that register them differently.
     */
    public static void register() {
        CHANNEL.registerMessage(
            0,
            CatalogSnapshotPayload.class,
            CatalogSnapshotPayload::encode,
            CatalogSnapshotPayload::decode,
            Forge1201Network::receiveCatalog,
            Optional.of(NetworkDirection.PLAY_TO_CLIENT)
        );
        // The open signal has no fields, so nothing is written, and decoding builds a new instance
        // without reading the buffer.
        CHANNEL.registerMessage(
            1,
            OpenCatalogPayload.class,
            (payload, buffer) -> {
            },
            buffer -> new OpenCatalogPayload(),
            Forge1201Network::receiveOpenCatalog,
            Optional.of(NetworkDirection.PLAY_TO_CLIENT)
        );
        CHANNEL.registerMessage(
            2,
            ProtectionConsumedPayload.class,
            ProtectionConsumedPayload::encode,
            ProtectionConsumedPayload::decode,
            Forge1201Network::receiveProtection,
            Optional.of(NetworkDirection.PLAY_TO_CLIENT)
        );
        CHANNEL.registerMessage(
            3,
            EncounterFinishedPayload.class,
            EncounterFinishedPayload::encode,
            EncounterFinishedPayload::decode,
            Forge1201Network::receiveFinished,
            Optional.of(NetworkDirection.PLAY_TO_CLIENT)
        );
        // The only server-bound message, restricted to PLAY_TO_SERVER so a server cannot send it
        // to a client.
        CHANNEL.registerMessage(
            4,
            OpenCatalogRequestPayload.class,
            (payload, buffer) -> {
            },
            buffer -> new OpenCatalogRequestPayload(),
            Forge1201Network::receiveCatalogRequest,
            Optional.of(NetworkDirection.PLAY_TO_SERVER)
        );
    }

    /**
     * Each send targets a single player through the PLAYER distributor, never a broadcast.
     */
    public static void sendCatalog(ServerPlayer player, VisibleCatalogSnapshot snapshot) {
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new CatalogSnapshotPayload(snapshot));
    }

    public static void openCatalog(ServerPlayer player) {
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new OpenCatalogPayload());
    }

    public static void sendProtection(ServerPlayer player, String titleKey, int remainingCharges) {
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new ProtectionConsumedPayload(titleKey, remainingCharges));
    }

    public static void sendFinished(ServerPlayer player, String titleKey, EncounterOutcome outcome) {
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new EncounterFinishedPayload(titleKey, outcome));
    }

    /**
     * Client-side call made from the key binding tick handler.
     */
    public static void requestCatalog() {
        CHANNEL.sendToServer(new OpenCatalogRequestPayload());
    }

    /**
     * Network handlers run off the main thread, so the work is queued. The nested supplier keeps
     * the client class from being touched unless running on the client distribution.
     */
    private static void receiveCatalog(CatalogSnapshotPayload payload, Supplier<NetworkEvent.Context> context) {
        context.get().enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> Forge1201Client.receiveCatalog(payload.snapshot())));
        context.get().setPacketHandled(true);
    }

    /**
     * Uses a method reference as the runnable, so the screen is opened on the client's main
     * thread.
     */
    private static void receiveOpenCatalog(OpenCatalogPayload payload, Supplier<NetworkEvent.Context> context) {
        context.get().enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> Forge1201Client::openCatalog));
        context.get().setPacketHandled(true);
    }

    private static void receiveProtection(ProtectionConsumedPayload payload, Supplier<NetworkEvent.Context> context) {
        context.get().enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> Forge1201Client.receiveProtection(payload)));
        context.get().setPacketHandled(true);
    }

    private static void receiveFinished(EncounterFinishedPayload payload, Supplier<NetworkEvent.Context> context) {
        context.get().enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> Forge1201Client.receiveFinished(payload)));
        context.get().setPacketHandled(true);
    }

    /**
     * The sender is read before queuing, and a request without a sending player is marked handled
     * but does nothing.
     */
    private static void receiveCatalogRequest(OpenCatalogRequestPayload payload, Supplier<NetworkEvent.Context> context) {
        ServerPlayer sender = context.get().getSender();
        if (sender != null) {
            context.get().enqueueWork(() -> OmenwakeForge1201.openCatalog(sender));
        }
        context.get().setPacketHandled(true);
    }
}
