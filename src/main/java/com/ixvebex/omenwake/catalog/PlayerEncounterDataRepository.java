package com.ixvebex.omenwake.catalog;

import java.util.UUID;

/**
 * Where each loader keeps a player's progress; get never returns null.
 */
public interface PlayerEncounterDataRepository {
    PlayerEncounterData get(UUID playerId);

    void set(UUID playerId, PlayerEncounterData data);
}
