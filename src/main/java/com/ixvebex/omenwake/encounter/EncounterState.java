/*
 * Four lifecycle stages of an encounter, from preparing to finished.
 */
package com.ixvebex.omenwake.encounter;

public enum EncounterState {PREPARING, ACTIVE, CLEANING_UP, FINISHED}
