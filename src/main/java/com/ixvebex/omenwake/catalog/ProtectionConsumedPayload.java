/*
 * Sends the client the title key of the encounter a protection charge blocked and the number of
 * charges left, as a string followed by a var-int, which decode reads back in that order.
 */
package com.ixvebex.omenwake.catalog;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

/**
 * A protection charge kept an encounter from starting; the client words the message.
 */
public record ProtectionConsumedPayload(String titleKey, int remainingCharges) implements CustomPacketPayload {
    public static final Type<ProtectionConsumedPayload> TYPE = new Type<>(Identifier.parse("omenwake:protection_consumed"));
    public static final StreamCodec<FriendlyByteBuf, ProtectionConsumedPayload> STREAM_CODEC =
            StreamCodec.ofMember(ProtectionConsumedPayload::encode, ProtectionConsumedPayload::decode);

    public void encode(FriendlyByteBuf buffer) {
        buffer.writeUtf(titleKey);
        // A var-int takes one byte for values below 128, so small charge counts stay short.
        buffer.writeVarInt(remainingCharges);
    }

    public static ProtectionConsumedPayload decode(FriendlyByteBuf buffer) {
        return new ProtectionConsumedPayload(buffer.readUtf(), buffer.readVarInt());
    }

    @Override
    public Type<ProtectionConsumedPayload> type() {
        return TYPE;
    }
}
