/*
 * Carries one player's visible catalog from server to client in a single custom packet. encode
 * writes the total, the entry count, then each entry's five fields in a fixed order, and decode
 * reads them back in that order into a new snapshot. A field added to one method must go in the
 * other at the same position.
 */
package com.ixvebex.omenwake.catalog;

import com.ixvebex.omenwake.catalog.VisibleCatalogSnapshot.Entry;
import com.ixvebex.omenwake.encounter.EncounterObjectiveType;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

/**
 * Replaces the client's whole catalog, so a lost update is mended by the next one.
 */
public record CatalogSnapshotPayload(VisibleCatalogSnapshot snapshot) implements CustomPacketPayload {
    public static final Type<CatalogSnapshotPayload> TYPE = new Type<>(Identifier.parse("omenwake:catalog_snapshot"));
    /**
     * ofMember pairs the instance encode with the static decode, so the byte layout is defined
     * only by those two methods.
     */
    public static final StreamCodec<FriendlyByteBuf, CatalogSnapshotPayload> STREAM_CODEC =
            StreamCodec.ofMember(CatalogSnapshotPayload::encode, CatalogSnapshotPayload::decode);

    public void encode(FriendlyByteBuf buffer) {
        buffer.writeVarInt(snapshot.totalEncounters());
        // The entry count goes before the entries so decode knows how many to read; a player who
        // has met nothing sends 0 and no entries follow.
        buffer.writeVarInt(snapshot.entries().size());
        for (Entry entry : snapshot.entries()) {
            buffer.writeIdentifier(entry.id());
            buffer.writeUtf(entry.titleKey());
            buffer.writeEnum(entry.objective());
            buffer.writeVarInt(entry.encountered());
            buffer.writeVarInt(entry.completed());
        }
    }

    public static CatalogSnapshotPayload decode(FriendlyByteBuf buffer) {
        int total = buffer.readVarInt();
        List<Entry> entries = new ArrayList<>();
        // The loop counts down from the sent entry count, so a count of 0 leaves the list empty.
        for (int left = buffer.readVarInt(); left > 0; left--) {
            // Arguments are read left to right, the order encode wrote them in.
            entries.add(new Entry(buffer.readIdentifier(), buffer.readUtf(), buffer.readEnum(EncounterObjectiveType.class),
                    buffer.readVarInt(), buffer.readVarInt()));
        }
        return new CatalogSnapshotPayload(new VisibleCatalogSnapshot(total, entries));
    }

    @Override
    public Type<CatalogSnapshotPayload> type() {
        return TYPE;
    }
}
