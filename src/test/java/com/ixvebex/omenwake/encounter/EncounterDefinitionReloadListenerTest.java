/*
 * Runs the reload listener twice over one folder. The first pass loads two good files. The second
 * makes one of them unparseable, deletes the other and adds a new broken file. The repository
 * should then hold only the last good copy of the broken one, drop the deleted one, add nothing
 * for the new one, report once and count two reloads.
 */
package com.ixvebex.omenwake.encounter;

import static com.ixvebex.omenwake.encounter.EncounterConfigurationFilesTest.SWARM;
import static com.ixvebex.omenwake.encounter.EncounterConfigurationFilesTest.id;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class EncounterDefinitionReloadListenerTest {
    @TempDir
    Path root;

    private final EncounterDefinitionRepository repository = new EncounterDefinitionRepository();
    private final List<EncounterConfigurationFiles.LoadResult> reported = new ArrayList<>();
    private int reloads;

    private void reload(Path dir) {
        // Both executors run their work inline, so join returns with the repository already
        // replaced. The callback counts every reload. reported receives a load result only for a
        // reload with errors, one per reload, however many files failed.
        new EncounterDefinitionReloadListener(repository, () -> reloads++, dir, reported::add)
                .reload(null, Runnable::run, Runnable::run).join();
    }

    @Test
    void aBrokenFileKeepsItsLastGoodDefinitionAndIsReported() throws Exception {
        Path dir = Files.createDirectories(root.resolve("omenwake"));
        Files.writeString(dir.resolve("a.json"), SWARM);
        Files.writeString(dir.resolve("b.json"), SWARM);
        reload(dir);
        Files.writeString(dir.resolve("a.json"), "{");
        Files.delete(dir.resolve("b.json"));
        Files.writeString(dir.resolve("new.json"), "{");
        reload(dir);
        assertNotNull(repository.get(id("a")));
        assertEquals(1, repository.size());
        assertEquals(1, reported.size());
        assertEquals(2, reloads);
    }
}
