package net.neoforged.neoforge.network;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

/** Stand-in for NeoForge's PacketDistributor; only this machine's client receives. */
public final class PacketDistributor {
    private static final Map<CustomPacketPayload.Type<?>, Registration<?>> CLIENTBOUND = new HashMap<>();

    public static <T extends CustomPacketPayload> void register(
            CustomPacketPayload.Type<T> type, StreamCodec<FriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
        CLIENTBOUND.put(type, new Registration<>(codec, handler));
    }

    /**
     * Encodes the payload, decodes it again through its codec and runs the handler on this thread,
     * instead of sending it over the player's connection as NeoForge does.
     */
    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload) {
        Registration<?> registration = CLIENTBOUND.get(payload.type());
        if (registration == null) {
            throw new IllegalStateException("Payload not registered: " + payload.type().id());
        }
        registration.deliver(player, payload);
    }

    private record Registration<T extends CustomPacketPayload>(StreamCodec<FriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
        @SuppressWarnings("unchecked")
        void deliver(ServerPlayer player, CustomPacketPayload payload) {
            FriendlyByteBuf buffer = new FriendlyByteBuf();
            codec.encode(buffer, (T) payload);
            T received = codec.decode(buffer);
            LocalPlayer local = Minecraft.getInstance().player;
            // A payload addressed to any player other than this machine's client player is
            // dropped, whereas NeoForge sends it to that player.
            if (local != null && local.getUUID().equals(player.getUUID())) {
                // The client thread is this thread, so queued work runs at once.
                handler.handle(received, Runnable::run);
            }
        }
    }
}
