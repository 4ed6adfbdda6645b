/*
 * Protection gate that always returns a new NotProtected decision and keeps no state, whatever
 * player or encounter is passed.
 */
package com.ixvebex.omenwake.encounter;

import java.util.UUID;

import net.minecraft.resources.Identifier;

public final class NoOpEncounterProtectionGate implements EncounterProtectionGate {
    @Override
    public ProtectionDecision checkAndConsume(UUID playerId, Identifier encounterId) {
        return new ProtectionDecision.NotProtected();
    }
}
