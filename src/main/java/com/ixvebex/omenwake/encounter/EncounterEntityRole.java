package com.ixvebex.omenwake.encounter;

import com.mojang.serialization.Codec;

import java.util.Locale;

/**
 * Roles an entity can take within an encounter.
 */
public enum EncounterEntityRole {
    HOSTILE,
    TARGET,
    REQUEST_NPC,
    PROTECTED,
    SENDER,
    RECIPIENT;

    /**
     * Read in any case and written in lower case, like EncounterObjectiveType.CODEC. An unknown
     * name makes valueOf throw.
     */
    public static final Codec<EncounterEntityRole> CODEC =
            Codec.STRING.xmap(name -> valueOf(name.toUpperCase(Locale.ROOT)), value -> value.name().toLowerCase(Locale.ROOT));
}
