package com.ixvebex.omenwake.encounter;

import net.minecraft.server.level.ServerPlayer;

public interface EncounterFinishedNotifier {
    /**
     * Called with the encounter title and the way it ended.
     */
    void notifyFinished(ServerPlayer player, String title, EncounterOutcome outcome);
}
