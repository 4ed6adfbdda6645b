package com.ixvebex.omenwake;

import com.ixvebex.omenwake.catalog.CatalogProjectionService;
import com.ixvebex.omenwake.catalog.PlayerEncounterDataRepository;
import com.ixvebex.omenwake.catalog.ProgressionService;
import com.ixvebex.omenwake.encounter.EncounterDefinitionRepository;
import com.ixvebex.omenwake.encounter.EncounterFinishedNotifier;
import com.ixvebex.omenwake.encounter.EncounterService;
import com.ixvebex.omenwake.encounter.InMemoryCooldownService;
import com.ixvebex.omenwake.encounter.NoOpEncounterProtectionGate;
import com.ixvebex.omenwake.encounter.ProtectionNotifier;
import com.ixvebex.omenwake.trigger.TriggerDispatcher;

/**
 * Loader-neutral wiring: every entry builds the same services and only supplies where player
 * data lives and how players are told about protection and finished encounters.
 */
public final class Omenwake {
    private Omenwake() {
    }

    public static OmenwakeServices createServices(
            PlayerEncounterDataRepository playerDataRepository,
            ProtectionNotifier protectionNotifier,
            EncounterFinishedNotifier finishedNotifier) {
        EncounterDefinitionRepository definitions = new EncounterDefinitionRepository();
        InMemoryCooldownService cooldowns = new InMemoryCooldownService();
        ProgressionService progression = new ProgressionService(playerDataRepository);
        // No protection source ships with the mod, so the gate never protects.
        EncounterService encounters = new EncounterService(
                new NoOpEncounterProtectionGate(), protectionNotifier, finishedNotifier, progression);
        return new OmenwakeServices(
                definitions,
                cooldowns,
                encounters,
                new TriggerDispatcher(definitions, cooldowns, encounters, Math::random),
                progression,
                new CatalogProjectionService(definitions, playerDataRepository),
                playerDataRepository);
    }
}
