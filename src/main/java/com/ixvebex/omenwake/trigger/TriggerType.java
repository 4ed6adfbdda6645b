package com.ixvebex.omenwake.trigger;

import com.mojang.serialization.Codec;

import java.util.Locale;

/**
 * The gameplay events that can start an encounter; a definition names one in its "trigger" field.
 */
public enum TriggerType {
    BLOCK_BROKEN,
    CONTAINER_OPENED,
    ENTITY_KILLED,
    SLEEP_STARTED,
    SLEEP_ENDED,
    FURNACE_OUTPUT_TAKEN,
    CRAFTING_RESULT_TAKEN,
    FISH_CAUGHT,
    ITEM_PICKED_UP;

    /**
     * Read in any case and written in lower case, like EncounterObjectiveType.CODEC. An unknown
     * name makes valueOf throw.
     */
    public static final Codec<TriggerType> CODEC =
            Codec.STRING.xmap(name -> valueOf(name.toUpperCase(Locale.ROOT)), value -> value.name().toLowerCase(Locale.ROOT));
}
