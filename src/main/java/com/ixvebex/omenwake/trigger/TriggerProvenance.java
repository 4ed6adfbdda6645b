/*
 * Two values that mark a trigger's origin as NORMAL or DEBUG.
 */
package com.ixvebex.omenwake.trigger;

public enum TriggerProvenance {
    NORMAL,
    DEBUG
}
