package com.ixvebex.omenwake.encounter;

import com.ixvebex.omenwake.trigger.TriggerType;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;
import java.util.Optional;

import net.minecraft.resources.Identifier;

/**
 * One encounter as read from config/omenwake/&lt;path&gt;.json. title is a translation key, subjects
 * empty means any subject, and chance is the chance of one trigger of count 1.
 */
public record EncounterDefinition(
        String title,
        TriggerType trigger,
        List<Identifier> subjects,
        double chance,
        long cooldown,
        long globalCooldown,
        EncounterDuration duration,
        EncounterObjectiveType objective,
        int count,
        Optional<Identifier> item,
        List<EncounterEntity> entities
) {
    /**
     * A duration of 0 or less makes EncounterDuration throw, which the loader reports as an
     * invalid file.
     */
    private static final Codec<EncounterDuration> DURATION_CODEC =
            Codec.LONG.xmap(EncounterDuration::new, EncounterDuration::ticks);

    public static final Codec<EncounterDefinition> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.STRING.fieldOf("title").forGetter(EncounterDefinition::title),
            TriggerType.CODEC.fieldOf("trigger").forGetter(EncounterDefinition::trigger),
            Identifier.CODEC.listOf().optionalFieldOf("subjects", List.of()).forGetter(EncounterDefinition::subjects),
            Codec.DOUBLE.fieldOf("chance").forGetter(EncounterDefinition::chance),
            Codec.LONG.fieldOf("cooldown").forGetter(EncounterDefinition::cooldown),
            Codec.LONG.optionalFieldOf("global_cooldown", 0L).forGetter(EncounterDefinition::globalCooldown),
            DURATION_CODEC.fieldOf("duration").forGetter(EncounterDefinition::duration),
            EncounterObjectiveType.CODEC.fieldOf("objective").forGetter(EncounterDefinition::objective),
            Codec.INT.optionalFieldOf("count", 1).forGetter(EncounterDefinition::count),
            Identifier.CODEC.optionalFieldOf("item").forGetter(EncounterDefinition::item),
            EncounterEntity.CODEC.listOf().fieldOf("entities").forGetter(EncounterDefinition::entities)
    ).apply(instance, EncounterDefinition::new));

    /**
     * count copies of one entity type spawn with the given role.
     */
    public record EncounterEntity(Identifier entity, EncounterEntityRole role, int count) {
        public static final Codec<EncounterEntity> CODEC = RecordCodecBuilder.create(instance -> instance.group(
                Identifier.CODEC.fieldOf("entity").forGetter(EncounterEntity::entity),
                EncounterEntityRole.CODEC.fieldOf("role").forGetter(EncounterEntity::role),
                Codec.INT.optionalFieldOf("count", 1).forGetter(EncounterEntity::count)
        ).apply(instance, EncounterEntity::new));
    }
}
