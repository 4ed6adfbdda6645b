/*
 * Draws the catalog screen's branded header panel and puts an item icon beside the selected
 * entry's title, choosing the icon from the entry id. When the available panel width is under 650,
 * the header shrinks to a smaller box and drops its subtitle line.
 */
package com.ixvebex.omenwake.neoforge263;

import com.ixvebex.omenwake.client.EncounterCatalogScreen;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public final class NeoForge263EncounterCatalogScreen extends EncounterCatalogScreen {
    /**
     * Colours are ARGB; the border's alpha of 0xA0 makes it partly transparent, while the others
     * are fully opaque.
     */
    private static final int BRAND_PANEL = 0xFF172636;
    private static final int PANEL_BORDER = 0xA0496075;
    private static final int ACCENT = 0xFF65D8E7;
    private static final int TEXT = 0xFFF2F6F8;
    private static final int SECONDARY_TEXT = 0xFFC6D0D8;

    @Override
    protected void renderSelectedEntryTitle(GuiGraphicsExtractor graphics, Component name, String entryId, int x, int y) {
        // The icon is drawn 4 pixels higher than the text, and the name starts 22 pixels to the
        // right to leave room for the icon.
        graphics.item(iconFor(entryId), x, y - 4);
        graphics.text(this.font, name, x + 22, y, TEXT, true);
    }

    @Override
    protected void renderHeaderIdentity(GuiGraphicsExtractor graphics, int left, int top, int panelWidth) {
        int panelX = left + 6;
        int panelY = top + 4;
        boolean showSubtitle = panelWidth >= 650;
        // The width is capped at the panel width minus 12; for example, 700 gives 240 by 36 with
        // the subtitle, 300 gives 176 by 28, and 180 gives 168 by 28.
        int identityWidth = Math.min(showSubtitle ? 240 : 176, panelWidth - 12);
        int identityHeight = showSubtitle ? 36 : 28;
        graphics.fill(panelX, panelY, panelX + identityWidth, panelY + identityHeight, BRAND_PANEL);
        graphics.outline(panelX, panelY, identityWidth, identityHeight, PANEL_BORDER);
        // A 2-pixel accent bar inset 5 pixels from the top and bottom, so its length follows the
        // identity height.
        graphics.fill(panelX + 5, panelY + 5, panelX + 7, panelY + identityHeight - 5, ACCENT);
        graphics.text(this.font, Component.translatable("screen.omenwake.catalog.brand"), panelX + 12, panelY + 4, ACCENT, true);
        graphics.text(this.font, Component.translatable("screen.omenwake.catalog.title"), panelX + 12, panelY + 15, TEXT, true);
        if (showSubtitle) {
            graphics.text(this.font, Component.translatable("screen.omenwake.catalog.subtitle"), panelX + 12, panelY + 26, SECONDARY_TEXT, false);
        }
    }

    private static ItemStack iconFor(String entryId) {
        // Both a null id and any unmatched id fall back to a grass block.
        if (entryId == null) {
            return new ItemStack(Items.GRASS_BLOCK);
        }

        // Only the text after the last colon is matched; with no colon, lastIndexOf returns -1 and
        // the whole id is used, so "omenwake:the_swarm" and "the_swarm" both give an oak log.
        String path = entryId.substring(entryId.lastIndexOf(':') + 1);
        return new ItemStack(switch (path) {
            case "bones_in_the_soil" -> Items.WHEAT;
            case "the_night_watch" -> Items.BED.red();
            case "the_collector" -> Items.CHEST;
            case "the_ore_thieves" -> Items.DIAMOND;
            case "the_swarm" -> Items.OAK_LOG;
            case "web_of_trouble" -> Items.COBWEB;
            case "fowl_temper" -> Items.CAKE;
            case "a_smiths_request" -> Items.IRON_INGOT;
            case "iron_defenders" -> Items.IRON_ORE;
            case "gold_defenders" -> Items.GOLD_ORE;
            case "diamond_defenders" -> Items.DIAMOND_ORE;
            case "catch_of_the_deep" -> Items.COD;
            case "jungle_squall" -> Items.JUNGLE_LOG;
            case "carrot_emergency" -> Items.CARROT;
            case "dinner_is_served" -> Items.COOKED_BEEF;
            default -> Items.GRASS_BLOCK;
        });
    }
}
