package net.minecraft.world;

/**
 * Stand-in for Minecraft's InteractionHand, written from this project's callers.
 */
public enum InteractionHand {MAIN_HAND, OFF_HAND}
