/*
 * Tests the dispatcher's candidate evaluation on the bundled defaults through TestWorld, using
 * oak_log breaks as the trigger. It covers what a start commits, the order in which rejections are
 * reported, how count and DEBUG provenance change the chance, what happens when a spawn cannot be
 * made, a consumed protection, and the adapter firing only for a real container. swarm() picks
 * the_swarm's row from each evaluation, and orElseThrow fails the test if that row is missing.
 */
package com.ixvebex.omenwake.trigger;

import static com.ixvebex.omenwake.encounter.EvaluationOutcome.*;
import static com.ixvebex.omenwake.encounter.RejectionReason.*;
import static com.ixvebex.omenwake.trigger.TriggerProvenance.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ixvebex.omenwake.encounter.CandidateEvaluation;
import com.ixvebex.omenwake.encounter.CandidateStatus;
import com.ixvebex.omenwake.encounter.EncounterEvaluation;
import com.ixvebex.omenwake.encounter.ProtectionDecision;
import com.ixvebex.omenwake.encounter.RejectionReason;
import com.ixvebex.omenwake.encounter.TestWorld;

import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.ChestBlockEntity;

import org.junit.jupiter.api.Test;

class TriggerTest {
    private static final Identifier SWARM = Identifier.parse("omenwake:the_swarm");
    private final TestWorld w = new TestWorld();
    private final UUID player = w.player.getUUID();

    private EncounterEvaluation oakLog(int count, TriggerProvenance provenance) {
        // "oak_log" has no namespace, so Identifier.parse puts it in minecraft.
        return w.dispatcher.dispatch(w.context(w.player, "oak_log", count), provenance);
    }

    private static CandidateEvaluation swarm(EncounterEvaluation evaluation) {
        return evaluation.candidates().stream().filter(c -> c.encounterId().equals(SWARM)).findFirst().orElseThrow();
    }

    private void assertRejected(RejectionReason reason, long cooldownLeft) {
        // Each assertion dispatches anew. The whole evaluation must find no eligible candidate,
        // and the swarm's row must carry the expected reason and cooldown.
        EncounterEvaluation evaluation = oakLog(1, NORMAL);
        assertEquals(NO_ELIGIBLE_CANDIDATES, evaluation.outcome());
        assertEquals(reason, swarm(evaluation).rejectionReason());
        assertEquals(cooldownLeft, swarm(evaluation).cooldownRemainingTicks());
    }

    @Test
    void aStartCommitsCooldownsAndLaterTriggersAreRejectedInOrder() {
        EncounterEvaluation first = oakLog(1, NORMAL);
        assertEquals(STARTED, first.outcome());
        assertEquals(CandidateStatus.SELECTED, swarm(first).status());
        // After a start, the player-wide cooldown is reported first, with 2400 ticks left.
        assertRejected(PLAYER_GLOBAL_COOLDOWN, 2400);
        // With all cooldowns cleared, the still-running swarm is what blocks the next start.
        w.cooldowns.clear(player);
        assertRejected(PLAYER_ACTIVE_LIMIT, 0);
        // The last argument, 50, becomes the swarm's own remaining cooldown. It is reported even
        // though the swarm is still active, so this cooldown is checked before the active limit.
        w.cooldowns.commit(player, SWARM, 0, 0, 50);
        assertRejected(PLAYER_ENCOUNTER_COOLDOWN, 50);
    }

    @Test
    void theChanceGrowsWithTheCountAndIsCertainForDebug() {
        // A roll of 0.5 is above the combined chance computed below, so the normal trigger fails.
        w.roll = 0.5;
        EncounterEvaluation normal = oakLog(2, NORMAL);
        assertEquals(NO_PROBABILITY_SUCCESS, normal.outcome());
        assertEquals(PROBABILITY_FAILED, swarm(normal).rejectionReason());
        // Count 2 at chance 0.04 counts as two independent tries: 1 - 0.96 * 0.96 = 0.0784, still
        // below the 0.5 roll.
        assertEquals(1 - 0.96 * 0.96, swarm(normal).effectiveProbability(), 1e-9);
        EncounterEvaluation debug = oakLog(2, DEBUG);
        // DEBUG provenance sets the probability to 1.0, so the same 0.5 roll starts the encounter.
        assertEquals(1.0, swarm(debug).effectiveProbability());
        assertEquals(STARTED, debug.outcome());
    }

    @Test
    void withoutDefinitionsOrCreatableEntitiesNothingStartsElseTheNextSuccessDoes() {
        w.definitions.replaceAll(Map.of());
        // An empty repository leaves nothing to evaluate, which is a different outcome from
        // candidates that are all rejected.
        assertEquals(NO_CANDIDATES, oakLog(1, NORMAL).outcome());
        Identifier players = Identifier.parse("omenwake:a_players");
        // A swarm of players cannot be spawned, so the start is rejected and nothing is left in
        // the level.
        w.definitions.replaceAll(Map.of(players, TestWorld.swarmOf("player")));
        assertEquals(START_REJECTED, oakLog(1, NORMAL).outcome());
        assertEquals(List.of(), w.level.getAllEntities());
        w.definitions.replaceAll(Map.of(players, TestWorld.swarmOf("player"), SWARM, TestWorld.swarmOf("silverfish")));
        EncounterEvaluation evaluation = oakLog(1, NORMAL);
        assertEquals(STARTED, evaluation.outcome());
        // The unspawnable players swarm, expected as the first candidate, is marked
        // START_NOT_VIABLE, and the next passing candidate starts instead.
        assertEquals(START_NOT_VIABLE, evaluation.candidates().get(0).rejectionReason());
    }

    @Test
    void aConsumedProtectionNotifiesSpawnsNothingAndCommitsCooldowns() {
        // The 2 in Consumed(2) reaches the notice as the charges: "encounter.omenwake.the_swarm
        // 2".
        w.protection = new ProtectionDecision.Consumed(2);
        assertEquals(PROTECTION_CONSUMED, oakLog(1, NORMAL).outcome());
        assertEquals(List.of("encounter.omenwake.the_swarm 2"), w.notices);
        assertEquals(List.of(), w.level.getAllEntities());
        // A consumed protection commits the same 2400-tick global cooldown as a real start.
        assertRejected(PLAYER_GLOBAL_COOLDOWN, 2400);
    }

    @Test
    void onlyAContainerIsOpened() {
        BlockPos pos = new BlockPos(0, 64, 0);
        w.level.setBlockAndUpdate(pos, Blocks.CHEST.defaultBlockState());
        // A chest block state with no block entity is not treated as an opened container.
        w.adapter.onContainerOpened(w.player, w.level, pos, w.level.getBlockState(pos));
        assertFalse(w.service.hasActive(player));
        w.level.setBlockEntity(new ChestBlockEntity(pos));
        w.adapter.onContainerOpened(w.player, w.level, pos, w.level.getBlockState(pos));
        // With the chest's block entity set, the same call starts an encounter.
        assertTrue(w.service.hasActive(player));
    }
}
