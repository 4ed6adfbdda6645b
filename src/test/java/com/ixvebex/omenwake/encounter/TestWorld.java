/*
 * Wires one level and player to the encounter services the way the mod does. Definitions come from
 * the bundled defaults, cooldowns are kept in memory, and progression stores its data in this
 * object's map through get and set. Tests steer selection through the public protection and roll
 * fields, which the service and dispatcher read on every call. Every notice the service sends
 * lands in notices.
 */
package com.ixvebex.omenwake.encounter;

import com.google.gson.JsonParser;
import com.ixvebex.omenwake.catalog.PlayerEncounterData;
import com.ixvebex.omenwake.catalog.PlayerEncounterDataRepository;
import com.ixvebex.omenwake.catalog.ProgressionService;
import com.ixvebex.omenwake.trigger.TriggerAdapter;
import com.ixvebex.omenwake.trigger.TriggerContext;
import com.ixvebex.omenwake.trigger.TriggerData;
import com.ixvebex.omenwake.trigger.TriggerDispatcher;
import com.ixvebex.omenwake.trigger.TriggerType;
import com.mojang.serialization.JsonOps;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;

/**
 * A level, a player and the services wired as the entries wire them, on the bundled defaults, with
 * a set roll and gate; each notice is kept as "title outcome" or "title charges".
 */
public final class TestWorld implements PlayerEncounterDataRepository {
    public final ServerLevel level = new ServerLevel();
    public final ServerPlayer player = new ServerPlayer(level);
    public final EncounterDefinitionRepository definitions = new EncounterDefinitionRepository();
    public final CooldownService cooldowns = new InMemoryCooldownService();
    public final Map<UUID, PlayerEncounterData> data = new HashMap<>();
    /**
     * Passing this makes progression read and write the data map below, through get and set.
     */
    public final ProgressionService progression = new ProgressionService(this);
    public final List<String> notices = new ArrayList<>();
    public ProtectionDecision protection = new ProtectionDecision.NotProtected();
    public double roll;
    /**
     * The protection lambda reads the field on every call, so a test can change protection after
     * construction. Both notice sinks join the title and their value with one space, e.g.
     * "encounter.omenwake.the_swarm 2".
     */
    public final EncounterService service = new EncounterService((id, encounterId) -> protection,
            (p, title, charges) -> notices.add(title + " " + charges), (p, title, outcome) -> notices.add(title + " " + outcome), progression);
    /**
     * Field initializers run in declaration order, so service must stay above the dispatcher and
     * adapter that take it, or they would receive null. The roll supplier also reads the field
     * each time. Its default of 0.0 lets any positive chance pass, which TriggerTest relies on.
     */
    public final TriggerDispatcher dispatcher = new TriggerDispatcher(definitions, cooldowns, service, () -> roll);
    public final TriggerAdapter adapter = new TriggerAdapter(dispatcher, service);

    public TestWorld() {
        definitions.replaceAll(EncounterConfigurationFiles.loadBundledDefaults());
    }

    /**
     * A player with nothing stored reads as empty data, not null. Nothing is stored until set is
     * called.
     */
    public PlayerEncounterData get(UUID id) {
        return data.getOrDefault(id, PlayerEncounterData.empty());
    }

    public void set(UUID id, PlayerEncounterData value) {
        data.put(id, value);
    }

    /**
     * SWARM with another entity type. orElseThrow fails at once if the changed JSON no longer
     * parses.
     */
    public static EncounterDefinition swarmOf(String entity) {
        return EncounterDefinition.CODEC.parse(JsonOps.INSTANCE,
                JsonParser.parseString(EncounterConfigurationFilesTest.SWARM.replace("silverfish", entity))).result().orElseThrow();
    }

    public TriggerContext context(ServerPlayer owner, String subject, int count) {
        // Every context is a block_broken trigger at the owner's block position, with count
        // carried in its TriggerData.
        return new TriggerContext(owner, TriggerType.BLOCK_BROKEN, Identifier.parse(subject), owner.blockPosition(), level, new TriggerData(count));
    }

    public void start(ServerPlayer owner, String path) {
        Identifier id = Identifier.fromNamespaceAndPath("omenwake", path);
        // Bypasses the dispatcher: the named bundled definition goes straight to the service, with
        // a fixed stone subject and count 1.
        service.start(context(owner, "stone", 1), new EncounterDefinitionEntry(id, definitions.get(id)));
    }

    public List<LivingEntity> mobs(String type) {
        // Matches only the registry path, so "zombie" finds minecraft:zombie. The cast throws
        // ClassCastException if any entity in the level is not living.
        return level.getAllEntities().stream().filter(entity -> BuiltInRegistries.ENTITY_TYPE.getKey(entity.getType()).getPath().equals(type))
                .map(LivingEntity.class::cast).toList();
    }

    /**
     * Dies, then goes to the adapter as the entry's death listener sends it.
     */
    public void kill(LivingEntity entity, ServerPlayer killer) {
        DamageSource source = new DamageSource(killer);
        // die runs before the adapter hears of the death, as in the game. The source carries the
        // killer, or null for a death with no player.
        entity.die(source);
        adapter.onLivingEntityDeath(entity, source);
    }
}
