package com.ixvebex.omenwake;

import com.ixvebex.omenwake.catalog.CatalogProjectionService;
import com.ixvebex.omenwake.catalog.PlayerEncounterDataRepository;
import com.ixvebex.omenwake.catalog.ProgressionService;
import com.ixvebex.omenwake.encounter.CooldownService;
import com.ixvebex.omenwake.encounter.EncounterDefinitionRepository;
import com.ixvebex.omenwake.encounter.EncounterService;
import com.ixvebex.omenwake.trigger.TriggerDispatcher;

/**
 * The services one running mod shares between its listeners, commands and reloads.
 */
public record OmenwakeServices(
        EncounterDefinitionRepository encounterDefinitionRepository,
        CooldownService cooldownService,
        EncounterService encounterService,
        TriggerDispatcher triggerDispatcher,
        ProgressionService progressionService,
        CatalogProjectionService catalogProjectionService,
        PlayerEncounterDataRepository playerDataRepository
) {
    /**
     * Called once per server tick by the entry, so encounters advance with the game.
     */
    public void tick() {
        encounterService.tick();
    }
}
