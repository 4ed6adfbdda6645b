/*
 * Checks that a player's catalog projection joins their saved counts with the loaded definitions
 * and leaves out other players' data. FOWL and SWARM are shared with the screen test.
 */
package com.ixvebex.omenwake.catalog;

import static com.ixvebex.omenwake.encounter.EncounterObjectiveType.DEFEAT_TARGET;
import static com.ixvebex.omenwake.encounter.EncounterObjectiveType.PLAYER_KILL_COUNT;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.ixvebex.omenwake.catalog.VisibleCatalogSnapshot.Entry;
import com.ixvebex.omenwake.encounter.TestWorld;

import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.resources.Identifier;

import org.junit.jupiter.api.Test;

public class CatalogProjectionServiceTest {
    /**
     * The two trailing numbers are the times encountered and completed that alex's data below
     * yields for each id.
     */
    public static final Entry FOWL = new Entry(id("fowl_temper"), "encounter.omenwake.fowl_temper", DEFEAT_TARGET, 1, 0);
    public static final Entry SWARM = new Entry(id("the_swarm"), "encounter.omenwake.the_swarm", PLAYER_KILL_COUNT, 2, 1);

    static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath("omenwake", path);
    }

    private final TestWorld players = new TestWorld();

    @Test
    void aPlayerSeesOnlyLoadedEncountersTheyMet() {
        UUID alex = UUID.randomUUID();
        // The removed id has counts but is expected to be dropped because it is not a loaded
        // encounter.
        players.set(alex, new PlayerEncounterData(
                Map.of(id("the_swarm"), 2, id("fowl_temper"), 1, id("removed"), 4), Map.of(id("the_swarm"), 1)));
        // Another player's counts, including 9 completions of fowl_temper, must not leak into
        // alex's entries.
        players.set(UUID.randomUUID(), new PlayerEncounterData(Map.of(id("web_of_trouble"), 3), Map.of(id("fowl_temper"), 9)));
        CatalogProjectionService projection = new CatalogProjectionService(players.definitions, players);

        VisibleCatalogSnapshot snapshot = projection.projectFor(alex);
        assertEquals(15, snapshot.totalEncounters());
        assertEquals(List.of(FOWL, SWARM), snapshot.entries());
        // A player with no saved data gets an empty list.
        assertEquals(List.of(), projection.projectFor(UUID.randomUUID()).entries());
    }
}
