/*
 * Filters the loaded definitions down to those whose trigger matches the event. It gates each one
 * in turn on subject, cooldown and the player's active encounter, then rolls its chance. The
 * successful candidates are then offered to the encounter service in repository order until one
 * starts or spends a protection charge, and only that one gets its cooldowns committed. The
 * evaluation list holds exactly one entry per candidate at the same index, which the second loop
 * relies on.
 */
package com.ixvebex.omenwake.trigger;

import com.ixvebex.omenwake.encounter.ActivationOutcome;
import com.ixvebex.omenwake.encounter.CandidateEvaluation;
import com.ixvebex.omenwake.encounter.CandidateStatus;
import com.ixvebex.omenwake.encounter.CooldownCheck;
import com.ixvebex.omenwake.encounter.CooldownService;
import com.ixvebex.omenwake.encounter.EncounterDefinition;
import com.ixvebex.omenwake.encounter.EncounterDefinitionEntry;
import com.ixvebex.omenwake.encounter.EncounterDefinitionRepository;
import com.ixvebex.omenwake.encounter.EncounterEvaluation;
import com.ixvebex.omenwake.encounter.EncounterRandom;
import com.ixvebex.omenwake.encounter.EncounterService;
import com.ixvebex.omenwake.encounter.EvaluationOutcome;
import com.ixvebex.omenwake.encounter.RejectionReason;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Decides which encounter a trigger starts, reporting every candidate so the debug command can
 * show why each was or was not chosen.
 */
public final class TriggerDispatcher {
    private final EncounterDefinitionRepository repository;
    private final CooldownService cooldownService;
    private final EncounterService encounterService;
    private final EncounterRandom random;

    public TriggerDispatcher(EncounterDefinitionRepository repository, CooldownService cooldownService,
                             EncounterService encounterService, EncounterRandom random) {
        this.repository = repository;
        this.cooldownService = cooldownService;
        this.encounterService = encounterService;
        this.random = random;
    }

    public EncounterEvaluation dispatch(TriggerContext context, TriggerProvenance provenance) {
        // Repository order is priority order: when several candidates roll a success, the earliest
        // one that starts wins.
        List<EncounterDefinitionEntry> candidates = repository.entries().stream()
                .filter(entry -> entry.definition().trigger() == context.type()).toList();
        if (candidates.isEmpty()) return new EncounterEvaluation(EvaluationOutcome.NO_CANDIDATES, List.of());
        UUID playerId = context.player().getUUID();
        // One tick reading serves every cooldown check and the commit, so all candidates are
        // judged at the same instant.
        long now = encounterService.currentTick();
        List<CandidateEvaluation> evaluations = new ArrayList<>();
        boolean anyEligible = false;
        for (EncounterDefinitionEntry entry : candidates) {
            EncounterDefinition definition = entry.definition();
            CooldownCheck cooldown = cooldownService.check(playerId, entry.id(), now);
            // An empty subject list accepts any subject. A mismatch is reported ahead of any
            // cooldown, even though the cooldown was already checked.
            if (!definition.subjects().isEmpty() && !definition.subjects().contains(context.subject())) {
                evaluations.add(rejected(entry, RejectionReason.SUBJECT_MISMATCH, 0));
            } else if (!cooldown.allowed()) {
                evaluations.add(rejected(entry, cooldown.rejectionReason(), cooldown.remainingTicks()));
            } else if (encounterService.hasActive(playerId)) {
                evaluations.add(rejected(entry, RejectionReason.PLAYER_ACTIVE_LIMIT, 0));
            } else {
                anyEligible = true;
                // chance is that of one item; count items are count independent tries.
                double chance = switch (provenance) {
                    // For chance 0.1 and 3 items this gives 1 - 0.9^3 = 0.271. A count of 1 gives
                    // the chance itself, and a count of 0 gives 0.
                    case NORMAL -> 1 - Math.pow(1 - definition.chance(), context.data().count());
                    // Debug dispatches ignore both the configured chance and the item count.
                    case DEBUG -> 1.0;
                };
                // Each eligible candidate draws its own roll, so several can succeed on one
                // trigger.
                double roll = random.nextDouble();
                evaluations.add(roll < chance
                        ? new CandidateEvaluation(entry.id(), CandidateStatus.PROBABILITY_SUCCESS, null, chance, roll, 0)
                        : new CandidateEvaluation(entry.id(), CandidateStatus.REJECTED, RejectionReason.PROBABILITY_FAILED, chance, roll, 0));
            }
        }
        // Separates the case where every candidate was gated out from the case where some passed
        // the gates but all rolls failed.
        if (!anyEligible) return new EncounterEvaluation(EvaluationOutcome.NO_ELIGIBLE_CANDIDATES, evaluations);
        if (evaluations.stream().noneMatch(evaluation -> evaluation.status() == CandidateStatus.PROBABILITY_SUCCESS)) {
            return new EncounterEvaluation(EvaluationOutcome.NO_PROBABILITY_SUCCESS, evaluations);
        }
        for (int i = 0; i < candidates.size(); i++) {
            CandidateEvaluation evaluation = evaluations.get(i);
            if (evaluation.status() != CandidateStatus.PROBABILITY_SUCCESS) continue;
            EncounterDefinition definition = candidates.get(i).definition();
            // Once an earlier success has started, later successes stay as PROBABILITY_SUCCESS in
            // the report.
            ActivationOutcome activation = encounterService.start(context, candidates.get(i));
            // A start that is not viable moves on to the next success and leaves cooldowns
            // untouched.
            if (activation == ActivationOutcome.NOT_STARTED) {
                evaluations.set(i, with(evaluation, CandidateStatus.START_REJECTED, RejectionReason.START_NOT_VIABLE));
                continue;
            }
            // A spent protection charge counts as a start, or the next trigger would spend another.
            cooldownService.commit(playerId, evaluation.encounterId(), now, definition.globalCooldown(), definition.cooldown());
            // Here the entry keeps its PROBABILITY_SUCCESS status rather than becoming SELECTED.
            if (activation == ActivationOutcome.PROTECTION_CONSUMED) return new EncounterEvaluation(EvaluationOutcome.PROTECTION_CONSUMED, evaluations);
            evaluations.set(i, with(evaluation, CandidateStatus.SELECTED, null));
            return new EncounterEvaluation(EvaluationOutcome.STARTED, evaluations);
        }
        // Reached only when every successful roll came back NOT_STARTED.
        return new EncounterEvaluation(EvaluationOutcome.START_REJECTED, evaluations);
    }

    /**
     * Probability and roll are 0 for gated-out candidates, and cooldownLeft is nonzero only for
     * cooldown rejections.
     */
    private static CandidateEvaluation rejected(EncounterDefinitionEntry entry, RejectionReason reason, long cooldownLeft) {
        return new CandidateEvaluation(entry.id(), CandidateStatus.REJECTED, reason, 0, 0, cooldownLeft);
    }

    private static CandidateEvaluation with(CandidateEvaluation evaluation, CandidateStatus status, RejectionReason reason) {
        // Keeps the recorded probability and roll but resets the remaining cooldown to 0.
        return new CandidateEvaluation(evaluation.encounterId(), status, reason, evaluation.effectiveProbability(), evaluation.randomRoll(), 0);
    }
}
