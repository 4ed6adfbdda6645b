/*
 * Six reasons a candidate encounter can be turned down during evaluation.
 */
package com.ixvebex.omenwake.encounter;

public enum RejectionReason {
    SUBJECT_MISMATCH,
    PLAYER_GLOBAL_COOLDOWN,
    PLAYER_ENCOUNTER_COOLDOWN,
    PLAYER_ACTIVE_LIMIT,
    PROBABILITY_FAILED,
    START_NOT_VIABLE
}
