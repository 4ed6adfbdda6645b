/*
 * Tells the client to show its catalog screen; the packet has no body, so encode writes nothing
 * and decode ignores the buffer and returns a new empty record.
 */
package com.ixvebex.omenwake.catalog;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

/**
 * Tells the client to open the catalog from the snapshot it already holds, so it carries nothing.
 */
public record OpenCatalogPayload() implements CustomPacketPayload {
    public static final Type<OpenCatalogPayload> TYPE = new Type<>(Identifier.parse("omenwake:open_catalog"));
    public static final StreamCodec<FriendlyByteBuf, OpenCatalogPayload> STREAM_CODEC =
            StreamCodec.ofMember(OpenCatalogPayload::encode, OpenCatalogPayload::decode);

    /**
     * Writes no bytes, matching decode, which reads none.
     */
    public void encode(FriendlyByteBuf buffer) {
    }

    public static OpenCatalogPayload decode(FriendlyByteBuf buffer) {
        return new OpenCatalogPayload();
    }

    @Override
    public Type<OpenCatalogPayload> type() {
        return TYPE;
    }
}
