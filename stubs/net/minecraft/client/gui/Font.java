package net.minecraft.client.gui;

/** Stand-in for Minecraft's Font. */
public final class Font {
}
