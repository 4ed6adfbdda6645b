/*
 * Sends encounter-finished notices to a player by forwarding to the mod's network channel. A null
 * player throws before anything is sent.
 */
package com.ixvebex.omenwake.forge1201;

import com.ixvebex.omenwake.encounter.EncounterFinishedNotifier;
import com.ixvebex.omenwake.encounter.EncounterOutcome;

import java.util.Objects;

import net.minecraft.server.level.ServerPlayer;

public final class Forge1201EncounterFinishedNotifier implements EncounterFinishedNotifier {
    @Override
    public void notifyFinished(ServerPlayer player, String titleKey, EncounterOutcome outcome) {
        Forge1201Network.sendFinished(Objects.requireNonNull(player), titleKey, outcome);
    }
}
