package com.ixvebex.omenwake.trigger;

/**
 * What the event carried besides its subject: how many items it moved, 1 for the other events.
 */
public record TriggerData(int count) {
}
