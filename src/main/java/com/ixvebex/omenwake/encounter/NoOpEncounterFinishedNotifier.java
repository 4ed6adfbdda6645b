/*
 * Finished notifier whose method does nothing, so calls to it send no notification.
 */
package com.ixvebex.omenwake.encounter;

import net.minecraft.server.level.ServerPlayer;

public final class NoOpEncounterFinishedNotifier implements EncounterFinishedNotifier {
    @Override
    public void notifyFinished(ServerPlayer player, String titleKey, EncounterOutcome outcome) {
    }
}
