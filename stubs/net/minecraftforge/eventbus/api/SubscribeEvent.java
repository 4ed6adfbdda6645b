package net.minecraftforge.eventbus.api;

/** Forge 1.20.1 @SubscribeEvent stand-in. */
public @interface SubscribeEvent {}
