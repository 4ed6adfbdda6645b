package net.minecraftforge.api.distmarker;

/** Forge 1.20.1 Dist stand-in. */
public enum Dist { CLIENT }
