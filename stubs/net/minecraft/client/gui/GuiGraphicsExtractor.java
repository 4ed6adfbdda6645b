package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

/** Stand-in for Minecraft's GuiGraphicsExtractor; records each call as a line. */
public final class GuiGraphicsExtractor {
    private final List<String> drawn = new ArrayList<>();

    public void text(Font font, Component text, int x, int y, int color, boolean shadow) {
        drawn.add(String.format("text '%s' at %d,%d #%08X%s", text.getString(), x, y, color, shadow ? " shadow" : ""));
    }

    public void item(ItemStack stack, int x, int y) {
        drawn.add("item " + BuiltInRegistries.ITEM.getKey(stack.getItem()) + " at " + x + "," + y);
    }

    public void fill(int x1, int y1, int x2, int y2, int color) {
        drawn.add(String.format("fill %d,%d to %d,%d #%08X", x1, y1, x2, y2, color));
    }

    public void outline(int x, int y, int width, int height, int color) {
        drawn.add(String.format("outline %d,%d size %dx%d #%08X", x, y, width, height, color));
    }

    public List<String> drawn() {
        return List.copyOf(drawn);
    }
}
