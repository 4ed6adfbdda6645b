/*
 * Four ways an encounter can end, as passed to finished notifiers.
 */
package com.ixvebex.omenwake.encounter;

public enum EncounterOutcome { COMPLETED, EVADED, FAILED, CANCELLED }
