/*
 * Draws the client's catalog from the stored snapshot on every frame: met encounter titles down
 * the left, details of the selected one to their right, and a discovered-of-total line at the
 * bottom. A click changes only the selected id, which render matches against the current entries
 * each frame, so a resync between frames needs no refresh. render and mouseClicked share the
 * layout constants, so hit tests and highlights line up.
 */
package com.ixvebex.omenwake.client;

import com.ixvebex.omenwake.catalog.VisibleCatalogSnapshot;
import com.ixvebex.omenwake.catalog.VisibleCatalogSnapshot.Entry;

import java.util.List;
import java.util.Locale;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

/**
 * Version screens restyle only the two hooks, so the layout is the same in every version.
 */
public class EncounterCatalogScreen extends Screen {
    private static final int LEFT = 8;
    private static final int LIST_TOP = 48;
    private static final int LIST_WIDTH = 150;
    /**
     * Row height in pixels; entry i is drawn at LIST_TOP + i * ROW, so the third entry (i = 2)
     * sits at y 76.
     */
    private static final int ROW = 14;
    private static final int TEXT = 0xFFFFFFFF;
    private static final int MUTED = 0xFFA0A0A0;

    /**
     * Kept by id so a resync that adds entries keeps the selection; null until a click.
     */
    private Identifier selectedId;

    public EncounterCatalogScreen() {
        super(Component.translatable("screen.omenwake.catalog.title"));
    }

    @Override
    public void render(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        VisibleCatalogSnapshot snapshot = ClientCatalogStore.getInstance().snapshot();
        List<Entry> entries = snapshot.entries();
        renderHeaderIdentity(graphics, 0, 0, width);
        // Until a click (or when the clicked one is gone) the first entry is shown.
        Entry selected = entries.stream().filter(entry -> entry.id().equals(selectedId)).findFirst()
                .orElse(entries.isEmpty() ? null : entries.get(0));
        for (int i = 0; i < entries.size(); i++) {
            int y = LIST_TOP + i * ROW;
            // Compared by reference, which works because selected was taken from this same list.
            if (entries.get(i) == selected) {
                graphics.fill(LEFT - 2, y - 3, LEFT + LIST_WIDTH, y + ROW - 3, 0x60FFFFFF);
            }
            graphics.text(font, Component.translatable(entries.get(i).titleKey()), LEFT, y, TEXT, false);
        }
        // selected is null only when the list is empty, since otherwise the first entry is used.
        if (selected == null) {
            graphics.text(font, Component.translatable("screen.omenwake.catalog.empty"), LEFT, LIST_TOP, MUTED, false);
        } else {
            int x = LEFT + LIST_WIDTH + 16;
            // 4 px down, so an icon drawn 4 px above the title lines up with the list's top.
            renderSelectedEntryTitle(graphics, Component.translatable(selected.titleKey()), selected.id().toString(), x, LIST_TOP + 4);
            // The key comes from the lowercased enum name, so DEFEAT_TARGET gives
            // objective.omenwake.defeat_target.
            String objective = "objective.omenwake." + selected.objective().name().toLowerCase(Locale.ROOT);
            detail(graphics, x, 1, "objective", Component.translatable(objective));
            detail(graphics, x, 2, "encountered", selected.encountered());
            detail(graphics, x, 3, "completed", selected.completed());
        }
        graphics.text(font, Component.translatable("screen.omenwake.catalog.discovered", entries.size(),
                snapshot.totalEncounters()), LEFT, height - 16, MUTED, false);
    }

    private void detail(GuiGraphicsExtractor graphics, int x, int line, String name, Object value) {
        graphics.text(font, Component.translatable("screen.omenwake.catalog." + name, value), x, LIST_TOP + 10 + line * 12, MUTED, false);
    }

    /**
     * A row reaches from 3 px above its text, as its highlight does.
     */
    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        List<Entry> entries = ClientCatalogStore.getInstance().snapshot().entries();
        // Adding 3 matches the highlight band: y 45 gives floor(0 / 14) = row 0, y 59 gives row 1,
        // and y 44 gives floor(-1 / 14) = -1, which misses.
        int row = (int) Math.floor((mouseY - LIST_TOP + 3) / ROW);
        if (mouseX >= LEFT - 2 && mouseX < LEFT + LIST_WIDTH && row >= 0 && row < entries.size()) {
            selectedId = entries.get(row).id();
            return true;
        }
        // Clicks outside the list go to the base screen's handling.
        return super.mouseClicked(mouseX, mouseY, button);
    }

    protected void renderHeaderIdentity(GuiGraphicsExtractor graphics, int left, int top, int panelWidth) {
        graphics.text(font, title, left + LEFT, top + 8, TEXT, true);
    }

    protected void renderSelectedEntryTitle(GuiGraphicsExtractor graphics, Component title, String encounterId, int x, int y) {
        graphics.text(font, title, x, y, TEXT, true);
    }
}
