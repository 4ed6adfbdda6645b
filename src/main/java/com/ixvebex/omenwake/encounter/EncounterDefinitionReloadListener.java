package com.ixvebex.omenwake.encounter;

import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.SimplePreparableReloadListener;

/**
 * Loads the definitions during a server resource reload. Files are read in prepare, off the game
 * thread; the repository is only changed in apply, on it.
 */
public final class EncounterDefinitionReloadListener extends SimplePreparableReloadListener<EncounterConfigurationFiles.LoadResult> {
    private final EncounterDefinitionRepository repository;
    private final Runnable onReloaded;
    /**
     * Null for the older entry, which loads only the bundled defaults.
     */
    private final Path configDirectory;
    private final Consumer<EncounterConfigurationFiles.LoadResult> issueReporter;

    public EncounterDefinitionReloadListener(
            EncounterDefinitionRepository repository,
            Runnable onReloaded,
            Path configDirectory,
            Consumer<EncounterConfigurationFiles.LoadResult> issueReporter) {
        this.repository = repository;
        this.onReloaded = onReloaded;
        this.configDirectory = configDirectory;
        this.issueReporter = issueReporter;
    }

    public EncounterDefinitionReloadListener(EncounterDefinitionRepository repository, Runnable onReloaded) {
        this(repository, onReloaded, null, result -> {
        });
    }

    @Override
    protected EncounterConfigurationFiles.LoadResult prepare(ResourceManager resourceManager) {
        return configDirectory == null
                ? new EncounterConfigurationFiles.LoadResult(EncounterConfigurationFiles.loadBundledDefaults(), Set.of(), List.of(), false)
                : EncounterConfigurationFiles.load(configDirectory);
    }

    /**
     * A fatal result keeps every current definition, so an unreadable directory never empties the
     * game. An id whose file is broken keeps its last good definition until the file is fixed.
     */
    @Override
    protected void apply(EncounterConfigurationFiles.LoadResult result, ResourceManager resourceManager) {
        if (result.fatal() || !result.errors().isEmpty()) {
            issueReporter.accept(result);
        }
        if (!result.fatal()) {
            Map<Identifier, EncounterDefinition> replacement = new HashMap<>(result.definitions());
            for (Identifier invalidId : result.invalidIds()) {
                EncounterDefinition current = repository.get(invalidId);
                if (current != null) {
                    replacement.put(invalidId, current);
                }
            }
            repository.replaceAll(replacement);
        }
        onReloaded.run();
    }
}
