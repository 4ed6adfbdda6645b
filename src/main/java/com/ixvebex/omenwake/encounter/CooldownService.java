/*
 * Contract for per-player cooldowns: check one encounter at a tick, commit global and
 * per-encounter cooldown lengths from a tick, and clear a player's entries.
 */
package com.ixvebex.omenwake.encounter;

import java.util.UUID;

import net.minecraft.resources.Identifier;

public interface CooldownService {
    CooldownCheck check(UUID playerId, Identifier encounterId, long nowTicks);

    void commit(UUID playerId, Identifier encounterId, long nowTicks, long globalCooldownTicks, long encounterCooldownTicks);

    void clear(UUID playerId);

}
