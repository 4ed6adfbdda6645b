/*
 * Three results of trying to start an encounter, one being a consumed protection.
 */
package com.ixvebex.omenwake.encounter;

public enum ActivationOutcome {STARTED, NOT_STARTED, PROTECTION_CONSUMED}
