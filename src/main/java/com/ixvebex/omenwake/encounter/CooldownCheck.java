/*
 * Result of a cooldown check: whether allowed, the rejection reason and ticks remaining.
 */
package com.ixvebex.omenwake.encounter;

public record CooldownCheck(boolean allowed, RejectionReason rejectionReason, long remainingTicks) {
}
