package net.minecraftforge.fml.common;

/** Forge 1.20.1 @Mod stand-in. */
public @interface Mod { String value(); }
