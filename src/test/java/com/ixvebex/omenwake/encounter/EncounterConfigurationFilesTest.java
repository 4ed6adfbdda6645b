/*
 * Checks the encounter file loader against a temporary folder. Writing the bundled defaults is
 * expected to happen once per folder and to leave later edits and deletions alone. Loading a
 * folder tree is expected to report each bad file while still loading the good ones. SWARM is one
 * valid definition that the other tests share, and they derive broken or variant files from it by
 * string replacement.
 */
package com.ixvebex.omenwake.encounter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;

import net.minecraft.resources.Identifier;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class EncounterConfigurationFilesTest {
    /**
     * A valid block_broken definition. Each replace call here and in TestWorld.swarmOf changes one
     * literal ("player_kill_count", "2400", "silverfish"), and each of these appears only once in
     * the text.
     */
    static final String SWARM = """
            {"title": "encounter.omenwake.the_swarm", "trigger": "block_broken", "subjects": ["minecraft:oak_log"],
             "chance": 0.04, "cooldown": 12000, "duration": 2400, "objective": "player_kill_count", "count": 4,
             "entities": [{"entity": "minecraft:silverfish", "role": "hostile", "count": 4}]}""";

    @TempDir
    Path root;

    /**
     * Ids are expected to be the omenwake namespace plus the path relative to the folder, without
     * .json. For example, sub/nested.json becomes omenwake:sub/nested in the sets below.
     */
    static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath("omenwake", path);
    }

    @Test
    void ensureDefaultsWritesEachDefaultOnceAndKeepsEdits() throws Exception {
        Path dir = root.resolve("omenwake");
        // The first run is expected to write 15 bundled files, the same total the mod test later
        // sees in the client catalog.
        assertEquals(15, EncounterConfigurationFiles.ensureDefaults(dir).written());
        Files.writeString(dir.resolve("the_swarm.json"), "edited");
        Files.delete(dir.resolve("fowl_temper.json"));
        // The marker stops a second run, so neither the deleted file nor the edit is touched.
        assertEquals(0, EncounterConfigurationFiles.ensureDefaults(dir).written());
        assertTrue(Files.notExists(dir.resolve("fowl_temper.json")));
        assertEquals("edited", Files.readString(dir.resolve("the_swarm.json")));
    }

    @Test
    void loadReportsEachBadFileAndLoadsTheRest() throws Exception {
        Path dir = Files.createDirectories(root.resolve("omenwake").resolve("sub"));
        Path top = dir.getParent();
        Files.writeString(top.resolve("good.json"), SWARM);
        Files.writeString(top.resolve("broken.json"), "{ not json");
        Files.writeString(top.resolve("unknown_objective.json"), SWARM.replace("player_kill_count", "dance"));
        Files.writeString(top.resolve("zero_duration.json"), SWARM.replace("2400", "0"));
        // One byte over a mebibyte (1024 * 1024 + 1). It is expected among the invalid ids, so a
        // file this large is refused.
        Files.write(top.resolve("huge.json"), new byte[1024 * 1024 + 1]);
        // A backslash in a name reads as a folder, so these two files claim one id.
        Files.writeString(top.resolve("sub\\twice.json"), SWARM);
        Files.writeString(dir.resolve("twice.json"), SWARM);
        // The space and capital letter make no valid id. This file gives an error but, having no
        // id, cannot appear in invalidIds.
        Files.writeString(top.resolve("Bad Name.json"), SWARM);
        Files.writeString(dir.resolve("nested.json"), SWARM);

        EncounterConfigurationFiles.LoadResult result = EncounterConfigurationFiles.load(top);

        // Neither copy of twice loads: an id claimed by two files yields no definition.
        assertEquals(Set.of(id("good"), id("sub/nested")), result.definitions().keySet());
        assertEquals(Set.of(id("broken"), id("unknown_objective"), id("zero_duration"), id("huge"),
                id("sub/twice")), result.invalidIds());
        // Six errors: the five invalid ids plus Bad Name.json, which has no id to list.
        assertEquals(6, result.errors().size());
    }
}
