package net.minecraft.client.gui;

/**
 * Stand-in for Minecraft's Font, written from this project's callers: the screens only pass it on
 * to the recording graphics, which need no glyph metrics.
 */
public final class Font {
}
