/*
 * Holds at most one running encounter per player in a map keyed by owner UUID and drives each one
 * from the server tick. start builds every entity first, asks the protection gate, and then spawns
 * the entities and records the start. tick advances the clock and ends runs whose objective is
 * met, whose duration has passed or whose owner was removed. onEntityDeath counts the owner's
 * kills or fails a run. Every end goes through finish, which removes the run, discards its
 * entities, notifies the owner if still present and records a completion.
 */
package com.ixvebex.omenwake.encounter;

import com.ixvebex.omenwake.catalog.ProgressionService;
import com.ixvebex.omenwake.trigger.TriggerContext;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * Runs the encounters, one per player, on the server thread: an objective, the clock, the owner
 * leaving or a death ends each one.
 */
public final class EncounterService {
    private final EncounterProtectionGate protectionGate;
    private final ProtectionNotifier protectionNotifier;
    private final EncounterFinishedNotifier finishedNotifier;
    private final ProgressionService progression;
    /**
     * Keyed by owner UUID, so the map holds one run per player; a put for an owner already present
     * replaces the earlier run.
     */
    private final Map<UUID, Run> active = new HashMap<>();
    /**
     * Counts calls to tick; it starts at 0 and is raised by one before any run is checked.
     */
    private long tick;

    public EncounterService(EncounterProtectionGate protectionGate, ProtectionNotifier protectionNotifier,
                            EncounterFinishedNotifier finishedNotifier, ProgressionService progression) {
        this.protectionGate = protectionGate;
        this.protectionNotifier = protectionNotifier;
        this.finishedNotifier = finishedNotifier;
        this.progression = progression;
    }

    /**
     * Every entity is created before the gate is asked, so an encounter that cannot run spends no charge.
     */
    public ActivationOutcome start(TriggerContext context, EncounterDefinitionEntry entry) {
        // A null role builds entities of every role; a null map means some type could not be made,
        // and nothing has been added to the world yet.
        Map<LivingEntity, EncounterEntityRole> created = create(context, entry.definition(), null);
        if (created == null) return ActivationOutcome.NOT_STARTED;
        ServerPlayer owner = context.player();
        if (protectionGate.checkAndConsume(owner.getUUID(), entry.id()) instanceof ProtectionDecision.Consumed consumed) {
            protectionNotifier.notify(owner, entry.definition().title(), consumed.remainingCharges());
            return ActivationOutcome.PROTECTION_CONSUMED;
        }
        Run run = new Run(context, entry);
        run.spawn(created);
        run.state = EncounterState.ACTIVE;
        active.put(owner.getUUID(), run);
        progression.recordStarted(owner.getUUID(), entry.id());
        return ActivationOutcome.STARTED;
    }

    public boolean hasActive(UUID playerId) {
        return active.containsKey(playerId);
    }

    /**
     * Ticks since the server started; cooldowns are measured in it.
     */
    public long currentTick() {
        return tick;
    }

    public void tick() {
        tick++;
        // Iterates over a copy because finish removes runs from active while the loop runs.
        for (Run run : List.copyOf(active.values())) {
            if (run.state != EncounterState.ACTIVE) continue;
            if (run.objectiveMet()) {
                finish(run, EncounterOutcome.COMPLETED);
            } else if (tick - run.startTick >= run.definition.duration().ticks()) {
                // A defence is won by holding out, so for it time up is a win.
                finish(run, run.definition.objective() == EncounterObjectiveType.DEFEND_ENTITY ? EncounterOutcome.COMPLETED : EncounterOutcome.EVADED);
            } else if (run.owner.isRemoved()) {
                finish(run, EncounterOutcome.EVADED);
            }
        }
    }

    public void onEntityDeath(LivingEntity entity, DamageSource source) {
        for (Run run : List.copyOf(active.values())) {
            EncounterEntityRole role = run.members.get(entity);
            // The run fails when the owner dies or when any member dies whose role is neither
            // HOSTILE nor TARGET, such as a SENDER or RECIPIENT; hostiles and targets may die
            // without failing it.
            if (entity == run.owner || (role != null && role != EncounterEntityRole.HOSTILE && role != EncounterEntityRole.TARGET)) {
                finish(run, EncounterOutcome.FAILED);
            } else if (role == EncounterEntityRole.HOSTILE && source.getEntity() == run.owner) {
                // Only hostile deaths caused by the owner count toward PLAYER_KILL_COUNT.
                run.kills++;
            }
        }
    }

    public void cancelAllForServerStop() {
        List.copyOf(active.values()).forEach(run -> finish(run, EncounterOutcome.CANCELLED));
    }

    private void finish(Run run, EncounterOutcome outcome) {
        run.state = EncounterState.CLEANING_UP;
        active.remove(run.owner.getUUID());
        // Every member, dead or alive, is discarded, which removes the encounter's entities from
        // the world.
        run.members.keySet().forEach(LivingEntity::discard);
        run.state = EncounterState.FINISHED;
        // A removed owner gets no message, but a completion is still counted for them.
        if (!run.owner.isRemoved()) finishedNotifier.notifyFinished(run.owner, run.definition.title(), outcome);
        if (outcome == EncounterOutcome.COMPLETED) progression.recordCompleted(run.owner.getUUID(), run.id);
    }

    /**
     * The entities of one role (null: all); null when a type is unknown or cannot be created.
     */
    private static Map<LivingEntity, EncounterEntityRole> create(TriggerContext context, EncounterDefinition definition, EncounterEntityRole role) {
        Map<LivingEntity, EncounterEntityRole> created = new LinkedHashMap<>();
        for (EncounterDefinition.EncounterEntity entity : definition.entities()) {
            if (role != null && entity.role() != role) continue;
            // An unknown type id fails the whole encounter instead of spawning only part of it.
            if (!BuiltInRegistries.ENTITY_TYPE.containsKey(entity.entity())) return null;
            for (int i = 0; i < entity.count(); i++) {
                // A type that creates nothing or creates a non-living entity also fails it; the
                // entities already created are dropped without ever being added to the world.
                if (!(BuiltInRegistries.ENTITY_TYPE.getValue(entity.entity()).create(context.level()) instanceof LivingEntity living)) return null;
                created.put(living, entity.role());
            }
        }
        return created;
    }

    /**
     * One running encounter; wave counts the hostile waves spawned, given the chained items handed out.
     */
    private final class Run {
        final TriggerContext context;
        final ServerPlayer owner;
        final Identifier id;
        final EncounterDefinition definition;
        final long startTick = tick;
        final Map<LivingEntity, EncounterEntityRole> members = new LinkedHashMap<>();
        EncounterState state = EncounterState.PREPARING;
        int kills;
        int wave = 1;
        boolean given;

        Run(TriggerContext context, EncounterDefinitionEntry entry) {
            this.context = context;
            this.owner = context.player();
            this.id = entry.id();
            this.definition = entry.definition();
        }

        boolean objectiveMet() {
            return switch (definition.objective()) {
                case PLAYER_KILL_COUNT -> kills >= definition.count();
                case DEFEAT_TARGET -> allDead(EncounterEntityRole.TARGET);
                case DEFEND_ENTITY -> allDead(EncounterEntityRole.HOSTILE);
                // With count 3, the first time wave 1's hostiles are all dead, wave becomes 2 and
                // new hostiles spawn; the objective is met only once wave 3 is cleared.
                case CLEAR_WAVES -> {
                    boolean cleared = allDead(EncounterEntityRole.HOSTILE);
                    if (cleared && wave < definition.count()) {
                        wave++;
                        spawn(create(context, definition, EncounterEntityRole.HOSTILE));
                        yield false;
                    }
                    yield cleared;
                }
                case DELIVER_ITEMS -> take(EncounterEntityRole.REQUEST_NPC);
                case CHAINED_DELIVERY -> {
                    // The items are handed over once, on the first tick the owner is within 4
                    // blocks of a sender; after that the run waits for delivery to a recipient.
                    if (!given && near(EncounterEntityRole.SENDER)) {
                        owner.getInventory().add(new ItemStack(item(), definition.count()));
                        given = true;
                    }
                    yield given && take(EncounterEntityRole.RECIPIENT);
                }
            };
        }

        /**
         * When the run has no members of the role, the stream is empty and allMatch returns true,
         * so the check counts as met.
         */
        boolean allDead(EncounterEntityRole role) {
            return members.keySet().stream().filter(entity -> members.get(entity) == role).allMatch(LivingEntity::isDeadOrDying);
        }

        boolean near(EncounterEntityRole role) {
            return members.keySet().stream().anyMatch(entity -> members.get(entity) == role && owner.distanceTo(entity) <= 4);
        }

        /**
         * Takes the items only when all are there, so a short delivery costs nothing.
         */
        boolean take(EncounterEntityRole role) {
            if (!near(role) || owner.getInventory().countItem(item()) < definition.count()) return false;
            owner.getInventory().removeItem(item(), definition.count());
            return true;
        }

        Item item() {
            // orElseThrow makes this throw when the definition names no item, so delivery
            // objectives depend on the item field.
            return BuiltInRegistries.ITEM.getValue(definition.item().orElseThrow());
        }

        /**
         * Over the 3 by 3 blocks around the trigger, so they arrive beside the player, not in each other.
         */
        void spawn(Map<LivingEntity, EncounterEntityRole> created) {
            BlockPos pos = context.position();
            created.forEach((entity, role) -> {
                // The slot cycles 0 to 8 by the total number of members, so the tenth entity
                // reuses slot 0; slot 5 gives an x offset of 2 - 0.5 = 1.5 and a z offset of 1 -
                // 0.5 = 0.5.
                int slot = members.size() % 9;
                entity.setPos(pos.getX() + slot % 3 - 0.5, pos.getY(), pos.getZ() + slot / 3 - 0.5);
                context.level().addFreshEntity(entity);
                members.put(entity, role);
            });
        }
    }
}
