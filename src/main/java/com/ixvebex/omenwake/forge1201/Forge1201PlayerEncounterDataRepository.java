/*
 * Keeps each player's encounter data in memory and mirrors it into that player's persistent data
 * under one key. A player must be tracked before saves reach their stored data, and tracking loads
 * any stored value into the cache. Untracking only stops saving, and the cached entry stays. On
 * respawn, copyData carries the stored value to the new player object and re-tracks it.
 */
package com.ixvebex.omenwake.forge1201;

import com.ixvebex.omenwake.catalog.PlayerEncounterData;
import com.ixvebex.omenwake.catalog.PlayerEncounterDataRepository;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.nbt.NbtOps;
import net.minecraft.nbt.Tag;
import net.minecraft.server.level.ServerPlayer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class Forge1201PlayerEncounterDataRepository implements PlayerEncounterDataRepository {
    private static final Logger LOGGER = LoggerFactory.getLogger("omenwake");
    private static final String DATA_KEY = "OmenwakeEncounterData";
    /**
     * The cache keeps entries for players who left, while onlinePlayers holds only tracked players
     * and decides where set writes through.
     */
    private final Map<UUID, PlayerEncounterData> cache = new HashMap<>();
    private final Map<UUID, ServerPlayer> onlinePlayers = new HashMap<>();

    /**
     * With no stored tag, an existing cached entry is kept. A tag that fails to parse is logged
     * and replaced by empty data, overwriting any earlier cached entry.
     */
    public void track(ServerPlayer player) {
        onlinePlayers.put(player.m_20148_(), player);
        Tag stored = player.getPersistentData().m_128423_(DATA_KEY);
        if (stored == null) {
            cache.putIfAbsent(player.m_20148_(), PlayerEncounterData.empty());
            return;
        }
        PlayerEncounterData.CODEC.parse(NbtOps.f_128958_, stored)
            .resultOrPartial(error -> LOGGER.error(
                "Invalid Omenwake data for {}: {}",
                player.m_36316_().getName(),
                error
            ))
            .ifPresentOrElse(
                data -> cache.put(player.m_20148_(), data),
                () -> cache.put(player.m_20148_(), PlayerEncounterData.empty())
            );
    }

    public void untrack(ServerPlayer player) {
        onlinePlayers.remove(player.m_20148_());
    }

    /**
     * Writes the original's stored value under the same key on the replacement only if present,
     * then tracks the replacement so the cache is reloaded and saves go to the new object.
     */
    public void copyData(ServerPlayer original, ServerPlayer replacement) {
        if (original.getPersistentData().m_128441_(DATA_KEY)) {
            replacement.getPersistentData().m_128365_(DATA_KEY, original.getPersistentData().m_128423_(DATA_KEY).m_6426_());
        }
        track(replacement);
    }

    public ServerPlayer onlinePlayer(UUID playerId) {
        return onlinePlayers.get(playerId);
    }

    @Override
    public PlayerEncounterData get(UUID playerId) {
        // Unknown players get fresh empty data, which is not stored.
        return cache.getOrDefault(playerId, PlayerEncounterData.empty());
    }

    @Override
    public void set(UUID playerId, PlayerEncounterData data) {
        // The cache is updated first, so the in-memory value changes even when encoding later
        // throws. Offline players are cached but not saved.
        cache.put(playerId, data);
        ServerPlayer player = onlinePlayers.get(playerId);
        if (player == null) {
            return;
        }
        Tag encoded = PlayerEncounterData.CODEC.encodeStart(NbtOps.f_128958_, data)
            .resultOrPartial(error -> LOGGER.error(
                "Could not save Omenwake data for {}: {}",
                player.m_36316_().getName(),
                error
            ))
            .orElseThrow(() -> new IllegalStateException("Could not encode player encounter data"));
        player.getPersistentData().m_128365_(DATA_KEY, encoded);
    }
}
