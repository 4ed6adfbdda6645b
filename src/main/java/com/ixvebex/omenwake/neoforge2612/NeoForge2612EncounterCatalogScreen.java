/*
 * Customises the encounter catalog screen by overriding two of its drawing hooks. The selected
 * entry's title gets an item icon chosen from the part of the encounter id after the last colon.
 * The header draws a branded panel whose width, height and subtitle depend on the available
 * content width.
 */
package com.ixvebex.omenwake.neoforge2612;

import com.ixvebex.omenwake.client.EncounterCatalogScreen;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public final class NeoForge2612EncounterCatalogScreen extends EncounterCatalogScreen {
    /**
     * Colours are ARGB; all are fully opaque except the border, whose alpha is 0xA0.
     */
    private static final int BRAND_PANEL = 0xFF172636;
    private static final int PANEL_BORDER = 0xA0496075;
    private static final int ACCENT = 0xFF65D8E7;
    private static final int TEXT = 0xFFF2F6F8;
    private static final int SECONDARY_TEXT = 0xFFC6D0D8;

    @Override
    protected void renderSelectedEntryTitle(GuiGraphicsExtractor graphics, Component title, String encounterId, int x, int y) {
        // The icon sits 4 px above the text row, and the title starts 22 px to the right of it.
        graphics.item(iconFor(encounterId), x, y - 4);
        graphics.text(font, title, x + 22, y, TEXT, true);
    }

    @Override
    protected void renderHeaderIdentity(GuiGraphicsExtractor graphics, int x, int y, int contentWidth) {
        int panelX = x + 6;
        int panelY = y + 4;
        // With contentWidth 700 the subtitle is shown and the panel is min(240, 688) = 240 by 36;
        // with 300 it is 176 by 28; with 100 the width shrinks to 100 - 12 = 88.
        boolean showSubtitle = contentWidth >= 650;
        int panelWidth = Math.min(showSubtitle ? 240 : 176, contentWidth - 12);
        int panelHeight = showSubtitle ? 36 : 28;
        graphics.fill(panelX, panelY, panelX + panelWidth, panelY + panelHeight, BRAND_PANEL);
        graphics.outline(panelX, panelY, panelWidth, panelHeight, PANEL_BORDER);
        // Draws a 2 px wide accent bar inset 5 px from the panel's left, top and bottom.
        graphics.fill(panelX + 5, panelY + 5, panelX + 7, panelY + panelHeight - 5, ACCENT);
        graphics.text(font, Component.translatable("screen.omenwake.catalog.brand"), panelX + 12, panelY + 4, ACCENT, true);
        graphics.text(font, Component.translatable("screen.omenwake.catalog.title"), panelX + 12, panelY + 15, TEXT, true);
        // The subtitle row at panelY + 26 only fits inside the 36 px panel height used when
        // showSubtitle is true.
        if (showSubtitle) {
            graphics.text(font, Component.translatable("screen.omenwake.catalog.subtitle"), panelX + 12, panelY + 26, SECONDARY_TEXT, false);
        }
    }

    private static ItemStack iconFor(String encounterId) {
        // A null id gets the same grass block as any unrecognised id.
        if (encounterId == null) {
            return new ItemStack(Items.GRASS_BLOCK);
        }
        // With no colon, lastIndexOf returns -1 and the whole id is used; for example,
        // "omenwake:the_swarm" becomes "the_swarm", which maps to an oak log.
        String path = encounterId.substring(encounterId.lastIndexOf(':') + 1);
        return new ItemStack(switch (path) {
            case "bones_in_the_soil" -> Items.WHEAT;
            case "carrot_emergency" -> Items.CARROT;
            case "the_night_watch" -> Items.RED_BED;
            case "fowl_temper" -> Items.CAKE;
            case "gold_defenders" -> Items.GOLD_ORE;
            case "iron_defenders" -> Items.IRON_ORE;
            case "diamond_defenders" -> Items.DIAMOND_ORE;
            case "the_swarm" -> Items.OAK_LOG;
            case "a_smiths_request" -> Items.IRON_INGOT;
            case "dinner_is_served" -> Items.COOKED_BEEF;
            case "jungle_squall" -> Items.JUNGLE_LOG;
            case "catch_of_the_deep" -> Items.COD;
            case "web_of_trouble" -> Items.COBWEB;
            case "the_collector" -> Items.CHEST;
            case "the_ore_thieves" -> Items.DIAMOND;
            default -> Items.GRASS_BLOCK;
        });
    }
}
