package net.minecraftforge.event.entity.player;

/** Forge 1.20.1 ItemFishedEvent stand-in. */
public interface ItemFishedEvent extends PlayerEvent {}
