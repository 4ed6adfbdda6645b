package com.ixvebex.omenwake.encounter;

import net.minecraft.server.level.ServerPlayer;

public interface EncounterFinishedNotifier {
    /**
     * Called with the encounter's title key and the way it ended.
     */
    void notifyFinished(ServerPlayer player, String titleKey, EncounterOutcome outcome);
}
