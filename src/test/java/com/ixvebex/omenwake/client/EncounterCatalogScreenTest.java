/*
 * Renders catalog screens into a recording GuiGraphicsExtractor and matches the drawn text. The
 * screens take no data in their constructors, so each test first sets the shared
 * ClientCatalogStore singleton, which otherwise carries over between tests.
 */
package com.ixvebex.omenwake.client;

import static com.ixvebex.omenwake.catalog.CatalogProjectionServiceTest.FOWL;
import static com.ixvebex.omenwake.catalog.CatalogProjectionServiceTest.SWARM;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ixvebex.omenwake.catalog.VisibleCatalogSnapshot;
import com.ixvebex.omenwake.neoforge263.NeoForge263EncounterCatalogScreen;

import java.util.List;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;

import org.junit.jupiter.api.Test;

class EncounterCatalogScreenTest {
    /**
     * Renders with the mouse at 0,0 and no partial tick, then joins every recorded draw call into
     * one searchable string.
     */
    static String draw(Screen screen) {
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
        screen.render(graphics, 0, 0, 0);
        return String.join("\n", graphics.drawn());
    }

    @Test
    void listsTheEntriesAndSelectsOneOnAClick() {
        ClientCatalogStore.getInstance().replace(new VisibleCatalogSnapshot(15, List.of(FOWL, SWARM)));
        EncounterCatalogScreen screen = new EncounterCatalogScreen();
        screen.init(400, 240);
        String first = draw(screen);
        // Rows sit 14 px apart starting at y 48, and the first entry's details show before any
        // click.
        assertTrue(first.contains("text 'Fowl Temper' at 8,48"));
        assertTrue(first.contains("text 'The Swarm' at 8,62"));
        // 2 is the number of entries and 15 the snapshot's total.
        assertTrue(first.contains("text '2 of 15 discovered'"));
        assertTrue(first.contains("text 'Objective: Defeat the target'"));

        // y 63 falls inside the second row, which starts at 62; true means the click was handled.
        assertTrue(screen.mouseClicked(20, 63, 0));
        String clicked = draw(screen);
        assertTrue(clicked.contains("text 'Objective: Slay the attackers'"));
        assertTrue(clicked.contains("text 'Times encountered: 2'"));
        assertTrue(clicked.contains("text 'Times completed: 1'"));
    }

    @Test
    void anEmptyCatalogSaysSo() {
        // Cleared so that entries set by another test cannot show.
        ClientCatalogStore.getInstance().clear();
        assertTrue(draw(new EncounterCatalogScreen()).contains("text 'No encounters discovered yet'"));
    }

    @Test
    void the263SubtitleShowsFrom650Px() {
        Screen screen = new NeoForge263EncounterCatalogScreen();
        // 650 is the narrowest width that shows the subtitle; 649 hides it.
        screen.init(650, 240);
        assertTrue(draw(screen).contains("Omens you have met"));
        screen.init(649, 240);
        assertFalse(draw(screen).contains("Omens you have met"));
    }
}
