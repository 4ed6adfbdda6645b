/*
 * Single-method source of random doubles, so a lambda can supply it.
 */
package com.ixvebex.omenwake.encounter;

@FunctionalInterface
public interface EncounterRandom {
    double nextDouble();
}
