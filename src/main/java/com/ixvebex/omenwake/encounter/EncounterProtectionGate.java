/*
 * Checks a player's protection against one encounter and returns a ProtectionDecision.
 */
package com.ixvebex.omenwake.encounter;

import java.util.UUID;

import net.minecraft.resources.Identifier;

public interface EncounterProtectionGate {
    ProtectionDecision checkAndConsume(UUID playerId, Identifier encounterId);
}
