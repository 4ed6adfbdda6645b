package net.minecraftforge.network;

/** Forge 1.20.1 NetworkDirection stand-in. */
public enum NetworkDirection { PLAY_TO_CLIENT, PLAY_TO_SERVER }
