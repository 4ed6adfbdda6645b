package net.minecraftforge.network.simple;

import java.util.Optional;
import java.util.function.*;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.*;

/** Forge 1.20.1 SimpleChannel stand-in. */
public interface SimpleChannel {
    <M> void registerMessage(int id, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler, Optional<NetworkDirection> direction);
    void send(PacketDistributor.PacketTarget target, Object message);
    void sendToServer(Object message);
}
