package com.ixvebex.omenwake.catalog;

import com.ixvebex.omenwake.encounter.EncounterObjectiveType;

import java.util.List;

import net.minecraft.resources.Identifier;

/**
 * What one player may see of the catalog: how many encounters exist, and only those they met.
 */
public record VisibleCatalogSnapshot(int totalEncounters, List<Entry> entries) {
    public VisibleCatalogSnapshot {
        entries = List.copyOf(entries);
    }

    public record Entry(Identifier id, String titleKey, EncounterObjectiveType objective, int encountered, int completed) {
    }
}
