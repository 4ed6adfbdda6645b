package com.ixvebex.omenwake.catalog;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Map;

import net.minecraft.resources.Identifier;

/**
 * One player's progress: how often each encounter was met and completed. Immutable, so a copy
 * handed to the catalog can never change under it.
 */
public record PlayerEncounterData(Map<Identifier, Integer> encountered, Map<Identifier, Integer> completed) {
    /**
     * Saved with the player; an absent map reads as empty so older saves still load.
     */
    public static final Codec<PlayerEncounterData> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.unboundedMap(Identifier.CODEC, Codec.INT).optionalFieldOf("encountered", Map.of()).forGetter(PlayerEncounterData::encountered),
            Codec.unboundedMap(Identifier.CODEC, Codec.INT).optionalFieldOf("completed", Map.of()).forGetter(PlayerEncounterData::completed)
    ).apply(instance, PlayerEncounterData::new));

    public PlayerEncounterData {
        encountered = Map.copyOf(encountered);
        completed = Map.copyOf(completed);
    }

    public static PlayerEncounterData empty() {
        return new PlayerEncounterData(Map.of(), Map.of());
    }
}
