package net.minecraftforge.event.entity.player;

/** Forge 1.20.1 PlayerSleepInBedEvent stand-in. */
public interface PlayerSleepInBedEvent extends PlayerEvent { net.minecraft.core.BlockPos getPos(); }
