/*
 * Overall results of one evaluation pass, from no candidates to started.
 */
package com.ixvebex.omenwake.encounter;

public enum EvaluationOutcome {
    NO_CANDIDATES,
    NO_ELIGIBLE_CANDIDATES,
    NO_PROBABILITY_SUCCESS,
    START_REJECTED,
    PROTECTION_CONSUMED,
    STARTED
}
