/*
 * Implements the encounter-finished notification by sending the title key and outcome to the
 * affected player's client as one payload.
 */
package com.ixvebex.omenwake.neoforge;

import com.ixvebex.omenwake.encounter.EncounterFinishedNotifier;
import com.ixvebex.omenwake.encounter.EncounterFinishedPayload;
import com.ixvebex.omenwake.encounter.EncounterOutcome;

import java.util.Objects;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.PacketDistributor;

public final class NeoForgeEncounterFinishedNotifier implements EncounterFinishedNotifier {
    @Override
    public void notifyFinished(ServerPlayer player, String titleKey, EncounterOutcome outcome) {
        // Fails fast on a null player before any payload is built; titleKey and outcome are passed
        // on unchecked.
        Objects.requireNonNull(player);
        PacketDistributor.sendToPlayer(player, new EncounterFinishedPayload(titleKey, outcome));
    }
}
