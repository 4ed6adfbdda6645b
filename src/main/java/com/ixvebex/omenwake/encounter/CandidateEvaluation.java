/*
 * Result of evaluating one candidate encounter: its status, rejection reason, effective
 * probability, random roll and cooldown ticks remaining.
 */
package com.ixvebex.omenwake.encounter;

import net.minecraft.resources.Identifier;

public record CandidateEvaluation(Identifier encounterId, CandidateStatus status, RejectionReason rejectionReason,
                           double effectiveProbability, double randomRoll, long cooldownRemainingTicks) {
}
