package com.ixvebex.omenwake.encounter;

import java.util.List;

/**
 * One trigger's result: the outcome and each candidate's evaluation, in id order.
 */
public record EncounterEvaluation(EvaluationOutcome outcome, List<CandidateEvaluation> candidates) {
    public EncounterEvaluation {
        candidates = List.copyOf(candidates);
    }
}
