package com.ixvebex.omenwake.encounter;

import java.util.Comparator;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.Identifier;

/**
 * The loaded definitions. A reload swaps the whole map at once, so readers on other threads see
 * either the old set or the new one, never a mix.
 */
public final class EncounterDefinitionRepository {
    private volatile Map<Identifier, EncounterDefinition> definitions = Map.of();

    public void replaceAll(Map<Identifier, EncounterDefinition> replacement) {
        definitions = Map.copyOf(replacement);
    }

    /**
     * Null when no definition has that id.
     */
    public EncounterDefinition get(Identifier id) {
        return definitions.get(id);
    }

    /**
     * Sorted by id so evaluation order and the catalog are the same on every run.
     */
    public List<EncounterDefinitionEntry> entries() {
        return definitions.entrySet().stream()
                .map(entry -> new EncounterDefinitionEntry(entry.getKey(), entry.getValue()))
                .sorted(Comparator.comparing(EncounterDefinitionEntry::id))
                .toList();
    }

    public int size() {
        return definitions.size();
    }
}
