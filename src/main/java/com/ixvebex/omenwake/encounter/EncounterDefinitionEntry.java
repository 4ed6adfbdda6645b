/*
 * Pairs an encounter identifier with its decoded definition.
 */
package com.ixvebex.omenwake.encounter;

import net.minecraft.resources.Identifier;

public record EncounterDefinitionEntry(Identifier id, EncounterDefinition definition) {
}
