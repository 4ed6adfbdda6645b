package com.ixvebex.omenwake.encounter;

/**
 * Roles an entity can take within an encounter.
 */
public enum EncounterEntityRole {
    HOSTILE,
    TARGET,
    REQUEST_NPC,
    PROTECTED,
    SENDER,
    RECIPIENT
}
