package com.ixvebex.omenwake.encounter;

/**
 * The gate's answer: sealed, so a start handles every kind of answer.
 */
public sealed interface ProtectionDecision {
    record NotProtected() implements ProtectionDecision {
    }

    /**
     * A charge was spent instead of starting the encounter.
     */
    record Consumed(int remainingCharges) implements ProtectionDecision {
    }
}
