/*
 * Encounter length in ticks; zero or negative values throw IllegalArgumentException.
 */
package com.ixvebex.omenwake.encounter;

public record EncounterDuration(long ticks) {
    public EncounterDuration {
        if (ticks <= 0L) throw new IllegalArgumentException("Encounter duration must be positive");
    }
}
