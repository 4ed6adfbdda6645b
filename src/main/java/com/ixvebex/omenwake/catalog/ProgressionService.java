/*
 * Keeps each player's counts of encounters started and completed in the repository. Each record
 * method reads the current data, builds a new record with one count raised, writes it back, and
 * then passes the owner's id to the listener.
 */
package com.ixvebex.omenwake.catalog;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.Consumer;

import net.minecraft.resources.Identifier;

/**
 * Counts each player's starts and completions. The entry sets the listener, which resyncs the
 * owner's catalog after every change.
 */
public final class ProgressionService {
    private final PlayerEncounterDataRepository repository;
    /**
     * Does nothing until setChangeListener is called, so a record made before that only skips the
     * resync.
     */
    private Consumer<UUID> changeListener = ownerId -> {
    };

    public ProgressionService(PlayerEncounterDataRepository repository) {
        this.repository = repository;
    }

    public void setChangeListener(Consumer<UUID> changeListener) {
        this.changeListener = changeListener;
    }

    public void recordStarted(UUID ownerId, Identifier encounterId) {
        PlayerEncounterData data = repository.get(ownerId);
        repository.set(ownerId, new PlayerEncounterData(plusOne(data.encountered(), encounterId), data.completed()));
        changeListener.accept(ownerId);
    }

    public void recordCompleted(UUID ownerId, Identifier encounterId) {
        PlayerEncounterData data = repository.get(ownerId);
        repository.set(ownerId, new PlayerEncounterData(data.encountered(), plusOne(data.completed(), encounterId)));
        changeListener.accept(ownerId);
    }

    /**
     * Copies the map so the stored record is left untouched; merge puts 1 for a first count and
     * otherwise adds 1, so 2 becomes 3.
     */
    private static Map<Identifier, Integer> plusOne(Map<Identifier, Integer> counts, Identifier encounterId) {
        Map<Identifier, Integer> updated = new HashMap<>(counts);
        updated.merge(encounterId, 1, Integer::sum);
        return updated;
    }
}
