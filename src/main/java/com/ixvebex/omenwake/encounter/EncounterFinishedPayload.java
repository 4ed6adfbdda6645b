/*
 * Tells a player's client that one of their encounters ended, sending its title key and outcome as
 * a string followed by the enum, which decode reads back in that order.
 */
package com.ixvebex.omenwake.encounter;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

/**
 * An encounter of this player ended; the client words the message from the outcome.
 */
public record EncounterFinishedPayload(String titleKey, EncounterOutcome outcome) implements CustomPacketPayload {
    public static final Type<EncounterFinishedPayload> TYPE = new Type<>(Identifier.parse("omenwake:encounter_finished"));
    public static final StreamCodec<FriendlyByteBuf, EncounterFinishedPayload> STREAM_CODEC =
            StreamCodec.ofMember(EncounterFinishedPayload::encode, EncounterFinishedPayload::decode);

    public void encode(FriendlyByteBuf buffer) {
        buffer.writeUtf(titleKey);
        // writeEnum sends the constant's ordinal, so client and server must list
        // EncounterOutcome's constants in the same order.
        buffer.writeEnum(outcome);
    }

    public static EncounterFinishedPayload decode(FriendlyByteBuf buffer) {
        return new EncounterFinishedPayload(buffer.readUtf(), buffer.readEnum(EncounterOutcome.class));
    }

    @Override
    public Type<EncounterFinishedPayload> type() {
        return TYPE;
    }
}
