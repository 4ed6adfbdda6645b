package com.ixvebex.omenwake.encounter;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.resources.Identifier;

/**
 * Cooldowns as "until" ticks per player, kept only while the server runs: a restart forgets them.
 */
public final class InMemoryCooldownService implements CooldownService {
    private final Map<UUID, Long> globalUntil = new HashMap<>();
    private final Map<UUID, Map<Identifier, Long>> encounterUntil = new HashMap<>();

    /**
     * The global cooldown answers first, since it holds back every encounter of the player.
     */
    @Override
    public CooldownCheck check(UUID playerId, Identifier encounterId, long nowTicks) {
        long global = globalUntil.getOrDefault(playerId, 0L) - nowTicks;
        if (global > 0) return new CooldownCheck(false, RejectionReason.PLAYER_GLOBAL_COOLDOWN, global);
        long own = encounterUntil.getOrDefault(playerId, Map.of()).getOrDefault(encounterId, 0L) - nowTicks;
        if (own > 0) return new CooldownCheck(false, RejectionReason.PLAYER_ENCOUNTER_COOLDOWN, own);
        return new CooldownCheck(true, null, 0);
    }

    @Override
    public void commit(UUID playerId, Identifier encounterId, long nowTicks, long globalCooldownTicks, long encounterCooldownTicks) {
        globalUntil.put(playerId, nowTicks + globalCooldownTicks);
        encounterUntil.computeIfAbsent(playerId, id -> new HashMap<>()).put(encounterId, nowTicks + encounterCooldownTicks);
    }

    @Override
    public void clear(UUID playerId) {
        globalUntil.remove(playerId);
        encounterUntil.remove(playerId);
    }
}
