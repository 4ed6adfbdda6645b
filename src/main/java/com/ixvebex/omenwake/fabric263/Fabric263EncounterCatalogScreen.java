/*
 * Customizes how the encounter catalog screen is drawn: the selected entry's title gets an item
 * icon chosen from its encounter id, and the header shows a branded panel whose size and subtitle
 * depend on the content width. Both methods are overrides that the parent screen calls, and they
 * share only the color constants.
 */
package com.ixvebex.omenwake.fabric263;

import com.ixvebex.omenwake.client.EncounterCatalogScreen;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public final class Fabric263EncounterCatalogScreen extends EncounterCatalogScreen {
    private static final int BRAND_PANEL = 0xFF172636;
    private static final int PANEL_BORDER = 0xA0496075;
    private static final int ACCENT = 0xFF65D8E7;
    private static final int TEXT = 0xFFF2F6F8;
    private static final int SECONDARY_TEXT = 0xFFC6D0D8;

    @Override
    protected void renderSelectedEntryTitle(
            GuiGraphicsExtractor graphics,
            Component title,
            String encounterId,
            int x,
            int y
    ) {
        // The icon is drawn 4 pixels above the title's y, and the title is shifted 22 pixels right
        // so the two don't overlap.
        graphics.item(iconFor(encounterId), x, y - 4);
        graphics.text(font, title, x + 22, y, TEXT, true);
    }

    // Picks a vanilla item icon by the path part of the encounter id.
    private static ItemStack iconFor(String encounterId) {
        // A null id gets the same grass block that an unrecognized path gets.
        if (encounterId == null) {
            return new ItemStack(Items.GRASS_BLOCK);
        }
        // With no colon, lastIndexOf returns -1, so the whole id is used; "omenwake:the_collector"
        // gives "the_collector".
        String path = encounterId.substring(encounterId.lastIndexOf(':') + 1);
        return new ItemStack(switch (path) {
            case "the_night_watch" -> Items.BED.red();
            case "carrot_emergency" -> Items.CARROT;
            case "dinner_is_served" -> Items.COOKED_BEEF;
            case "catch_of_the_deep" -> Items.COD;
            case "gold_defenders" -> Items.GOLD_ORE;
            case "diamond_defenders" -> Items.DIAMOND_ORE;
            case "iron_defenders" -> Items.IRON_ORE;
            case "the_ore_thieves" -> Items.DIAMOND;
            case "the_collector" -> Items.CHEST;
            case "bones_in_the_soil" -> Items.WHEAT;
            case "jungle_squall" -> Items.JUNGLE_LOG;
            case "a_smiths_request" -> Items.IRON_INGOT;
            case "web_of_trouble" -> Items.COBWEB;
            case "the_swarm" -> Items.OAK_LOG;
            case "fowl_temper" -> Items.CAKE;
            default -> Items.GRASS_BLOCK;
        });
    }

    @Override
    protected void renderHeaderIdentity(GuiGraphicsExtractor graphics, int x, int y, int contentWidth) {
        int left = x + 6;
        int top = y + 4;
        // Below 650 pixels of content width the subtitle is dropped and the panel shrinks to 176
        // by 28, leaving room only for the lines at top + 4 and top + 15.
        boolean showSubtitle = contentWidth >= 650;
        // The width is capped at the content width minus 12, so a content width of 180 gives a
        // 168-wide panel.
        int width = Math.min(showSubtitle ? 240 : 176, contentWidth - 12);
        int height = showSubtitle ? 36 : 28;
        graphics.fill(left, top, left + width, top + height, BRAND_PANEL);
        graphics.outline(left, top, width, height, PANEL_BORDER);
        // The accent bar is 2 pixels wide and inset 5 pixels from the top and bottom, so a 28-high
        // panel gets an 18-high bar.
        graphics.fill(left + 5, top + 5, left + 7, top + height - 5, ACCENT);
        graphics.text(font, Component.translatable("screen.omenwake.catalog.brand"), left + 12, top + 4, ACCENT, true);
        graphics.text(font, Component.translatable("screen.omenwake.catalog.title"), left + 12, top + 15, TEXT, true);
        if (showSubtitle) {
            graphics.text(font, Component.translatable("screen.omenwake.catalog.subtitle"), left + 12, top + 26,
                    SECONDARY_TEXT, false);
        }
    }
}
