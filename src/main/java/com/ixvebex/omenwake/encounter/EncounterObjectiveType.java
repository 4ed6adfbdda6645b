/*
 * Kinds of encounter objective, with a codec that reads names in any case and writes lower case,
 * such as clear_waves; unknown names make valueOf throw.
 */
package com.ixvebex.omenwake.encounter;

import com.mojang.serialization.Codec;

import java.util.Locale;

public enum EncounterObjectiveType {
    PLAYER_KILL_COUNT,
    DEFEAT_TARGET,
    CLEAR_WAVES,
    DELIVER_ITEMS,
    DEFEND_ENTITY,
    CHAINED_DELIVERY;

    public static final Codec<EncounterObjectiveType> CODEC =
            Codec.STRING.xmap(name -> valueOf(name.toUpperCase(Locale.ROOT)), value -> value.name().toLowerCase(Locale.ROOT));

}
