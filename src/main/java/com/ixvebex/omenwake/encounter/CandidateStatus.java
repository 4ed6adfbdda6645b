/*
 * Four statuses a candidate encounter can carry after evaluation.
 */
package com.ixvebex.omenwake.encounter;

public enum CandidateStatus {REJECTED, PROBABILITY_SUCCESS, SELECTED, START_REJECTED}
