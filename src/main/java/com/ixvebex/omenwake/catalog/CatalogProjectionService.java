package com.ixvebex.omenwake.catalog;

import com.ixvebex.omenwake.catalog.VisibleCatalogSnapshot.Entry;
import com.ixvebex.omenwake.encounter.EncounterDefinitionEntry;
import com.ixvebex.omenwake.encounter.EncounterDefinitionRepository;

import java.util.List;
import java.util.UUID;

/**
 * Reads only the asking player's data, so nothing of another player can reach their catalog.
 */
public record CatalogProjectionService(EncounterDefinitionRepository definitions, PlayerEncounterDataRepository playerData) {
    /**
     * One read of the definitions, so the total and the entries come from the same reload; met
     * encounters no longer loaded are left out.
     */
    public VisibleCatalogSnapshot projectFor(UUID playerId) {
        List<EncounterDefinitionEntry> loaded = definitions.entries();
        PlayerEncounterData data = playerData.get(playerId);
        List<Entry> entries = loaded.stream()
                .filter(entry -> data.encountered().getOrDefault(entry.id(), 0) > 0)
                .map(entry -> new Entry(entry.id(), entry.definition().title(), entry.definition().objective(),
                        data.encountered().get(entry.id()), data.completed().getOrDefault(entry.id(), 0)))
                .toList();
        return new VisibleCatalogSnapshot(loaded.size(), entries);
    }
}
