/*
 * Copies bundled encounter templates, listed one per line in an index resource, into an encounter
 * directory and loads definitions back from disk. The copy runs once, guarded by a marker file in
 * the directory's parent, or on demand with overwrite. The same index drives decoding the bundled
 * templates straight from the classpath. load walks the directory, maps each relative .json path
 * to an omenwake identifier and decodes it with EncounterDefinition.CODEC. Failures there and in
 * the copy are logged and gathered into immutable result records, and an empty error list means
 * success.
 */
package com.ixvebex.omenwake.encounter;

import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.JsonOps;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Stream;

import net.minecraft.resources.Identifier;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class EncounterConfigurationFiles {
    private static final Logger LOGGER = LoggerFactory.getLogger("omenwake");
    /**
     * Name of the file beside the encounter directory whose presence stops ensureDefaults from
     * copying templates again.
     */
    private static final String DEFAULTS_GENERATED_MARKER = "omenwake-encounter-defaults-generated";
    private static final String DEFAULT_RESOURCE_DIRECTORY = "/encounter_defaults/";
    /**
     * Lists the bundled template filenames one per line; defaultFilenames trims each line and
     * drops blank ones.
     */
    private static final String DEFAULT_INDEX_RESOURCE = DEFAULT_RESOURCE_DIRECTORY + "index.txt";
    /**
     * Size limit for one definition file in load: 1024 * 1024 = 1,048,576 bytes; a larger file is
     * marked invalid without being read.
     */
    private static final long MAX_DEFINITION_BYTES = 1024L * 1024L;

    private EncounterConfigurationFiles() {
    }

    /**
     * First-run copy: if the marker exists it returns zero written and no errors; otherwise it
     * writes only missing templates and creates the marker after a clean run.
     */
    public static GenerationResult ensureDefaults(Path encounterDirectory) {
        Path marker = encounterDirectory.getParent().resolve(DEFAULTS_GENERATED_MARKER);
        if (Files.exists(marker)) {
            return new GenerationResult(0, List.of());
        }
        return writeDefaults(encounterDirectory, false, marker);
    }

    /**
     * Copies every bundled template, replacing existing files; this path neither reads nor creates
     * the marker.
     */
    public static GenerationResult regenerateDefaults(Path encounterDirectory) {
        Path marker = encounterDirectory.getParent().resolve(DEFAULTS_GENERATED_MARKER);
        return writeDefaults(encounterDirectory, true, marker);
    }

    /**
     * Shared copy loop that counts files written and gathers messages, logging each at the end. A
     * per-file failure skips only that file, while a failure creating the directory or reading the
     * index ends the whole run.
     */
    private static GenerationResult writeDefaults(Path encounterDirectory, boolean overwrite, Path marker) {
        List<String> errors = new ArrayList<>();
        int written = 0;
        try {
            Files.createDirectories(encounterDirectory);
            for (String filename : defaultFilenames()) {
                // Normalizing and then requiring the target to stay under the normalized directory
                // rejects entries such as ../x.json that would write outside it.
                Path target = encounterDirectory.resolve(filename).normalize();
                if (!target.startsWith(encounterDirectory.normalize())) {
                    errors.add("Invalid bundled encounter filename: " + filename);
                    continue;
                }
                // In first-run mode an existing file is left untouched and not counted, so edits
                // made on disk survive.
                if (!overwrite && Files.exists(target)) {
                    continue;
                }
                try (InputStream input = EncounterConfigurationFiles.class.getResourceAsStream(DEFAULT_RESOURCE_DIRECTORY + filename)) {
                    if (input == null) {
                        errors.add("Missing bundled encounter template: " + filename);
                        continue;
                    }
                    // An index entry such as caves/deep.json needs its folder first.
                    Files.createDirectories(target.getParent());
                    // Without REPLACE_EXISTING, Files.copy throws if the target appeared after the
                    // exists check, and that is recorded as a per-file error.
                    if (overwrite) {
                        Files.copy(input, target, StandardCopyOption.REPLACE_EXISTING);
                    } else {
                        Files.copy(input, target);
                    }
                    written++;
                } catch (IOException | SecurityException exception) {
                    errors.add("Could not write " + target + ": " + exception.getMessage());
                }
            }
            // The marker is written only after an error-free first run, so any error makes the
            // next ensureDefaults call try again. CREATE_NEW throws if the marker already exists,
            // which the outer catch records.
            if (!overwrite && errors.isEmpty()) {
                Files.writeString(
                        marker,
                        "Generated Omenwake encounter defaults.\n",
                        StandardCharsets.UTF_8,
                        StandardOpenOption.CREATE_NEW,
                        StandardOpenOption.WRITE
                );
            }
        } catch (IOException | SecurityException exception) {
            // Covers createDirectories, a missing or unreadable index and the marker write; files
            // already copied still count in written.
            errors.add("Could not initialize encounter configuration directory " + encounterDirectory + ": " + exception.getMessage());
        }
        for (String error : errors) {
            LOGGER.error("Encounter configuration: {}", error);
        }
        return new GenerationResult(written, errors);
    }

    /**
     * Reads the index as UTF-8 and returns its trimmed, non-empty lines in file order; a missing
     * index throws IOException.
     */
    private static List<String> defaultFilenames() throws IOException {
        try (InputStream input = EncounterConfigurationFiles.class.getResourceAsStream(DEFAULT_INDEX_RESOURCE)) {
            if (input == null) {
                throw new IOException("Missing bundled encounter index " + DEFAULT_INDEX_RESOURCE);
            }
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8))) {
                return reader.lines()
                        .map(String::trim)
                        .filter(filename -> !filename.isEmpty())
                        .toList();
            }
        }
    }

    /**
     * Decodes each bundled template from the classpath without touching disk, keyed by omenwake
     * plus the filename minus its extension. Bad entries are logged and skipped, and an unreadable
     * index gives an empty map.
     */
    public static Map<Identifier, EncounterDefinition> loadBundledDefaults() {
        Map<Identifier, EncounterDefinition> definitions = new HashMap<>();
        try {
            for (String filename : defaultFilenames()) {
                // Cuts the last five characters, so caves/deep.json gives the identifier path
                // caves/deep.
                String encounterPath = filename.substring(0, filename.length() - ".json".length());
                Identifier id = Identifier.fromNamespaceAndPath("omenwake", encounterPath);
                try (InputStream input = EncounterConfigurationFiles.class.getResourceAsStream(DEFAULT_RESOURCE_DIRECTORY + filename)) {
                    if (input == null) {
                        LOGGER.error("Missing bundled encounter template: {}", filename);
                        continue;
                    }
                    String json = new String(input.readAllBytes(), StandardCharsets.UTF_8);
                    DataResult<EncounterDefinition> decoded = EncounterDefinition.CODEC.parse(JsonOps.INSTANCE, JsonParser.parseString(json));
                    // Only a successful codec result is stored; an error result is logged with its
                    // message and skipped.
                    if (decoded.result().isPresent()) {
                        definitions.put(id, decoded.result().orElseThrow());
                    } else {
                        LOGGER.error("Invalid bundled encounter {}: {}", id, decoded.error().map(error -> error.message()).orElse("Unknown codec error"));
                    }
                } catch (IOException | JsonParseException | IllegalArgumentException exception) {
                    LOGGER.error("Could not load bundled encounter {}: {}", id, exception.getMessage());
                }
            }
        } catch (IOException exception) {
            LOGGER.error("Could not read bundled encounter index", exception);
        }
        return Map.copyOf(definitions);
    }

    /**
     * Walks the directory tree and decodes every regular .json file. A missing directory gives an
     * empty, non-fatal result, while a path that is not a directory or a failed scan gives a fatal
     * result with no definitions.
     */
    public static LoadResult load(Path encounterDirectory) {
        Map<Identifier, EncounterDefinition> definitions = new HashMap<>();
        Set<Identifier> invalidIds = new HashSet<>();
        List<String> errors = new ArrayList<>();
        if (!Files.exists(encounterDirectory)) {
            return new LoadResult(definitions, invalidIds, errors, false);
        }
        // NOFOLLOW_LINKS makes a symbolic link to a directory fail this test, so it is reported as
        // fatal.
        if (!Files.isDirectory(encounterDirectory, LinkOption.NOFOLLOW_LINKS)) {
            String error = "Encounter configuration path is not a directory: " + encounterDirectory;
            LOGGER.error("Encounter configuration: {}", error);
            errors.add(error);
            return new LoadResult(definitions, invalidIds, errors, true);
        }
        List<Path> files;
        // Sorting by relative path fixes the processing order, so the same tree gives the same
        // definitions and error order on every load.
        try (Stream<Path> paths = Files.walk(encounterDirectory)) {
            files = paths
                    .filter(path -> Files.isRegularFile(path, LinkOption.NOFOLLOW_LINKS))
                    .filter(path -> path.getFileName().toString().endsWith(".json"))
                    .sorted(Comparator.comparing(path -> encounterDirectory.relativize(path).toString()))
                    .toList();
        } catch (IOException | SecurityException | UncheckedIOException exception) {
            // UncheckedIOException is caught as well because Files.walk rethrows I/O errors met
            // during iteration in unchecked form.
            String error = "Could not scan encounter configuration directory " + encounterDirectory + ": " + exception.getMessage();
            LOGGER.error("Encounter configuration: {}", error);
            errors.add(error);
            return new LoadResult(definitions, invalidIds, errors, true);
        }
        for (Path file : files) {
            Identifier id = identifierFor(encounterDirectory, file, errors);
            // Once an id is invalid, every later file mapping to it is skipped, so one bad file
            // blocks its id for the rest of this load.
            if (id == null || invalidIds.contains(id)) {
                continue;
            }
            try {
                long size = Files.size(file);
                // For example a 2,000,000-byte file exceeds 1,048,576 and is rejected before any
                // read.
                if (size > MAX_DEFINITION_BYTES) {
                    invalidIds.add(id);
                    addError(errors, "Definition exceeds the 1 MiB limit: " + file);
                    continue;
                }
                String json = Files.readString(file, StandardCharsets.UTF_8);
                DataResult<EncounterDefinition> decoded = EncounterDefinition.CODEC.parse(JsonOps.INSTANCE, JsonParser.parseString(json));
                if (decoded.result().isEmpty()) {
                    invalidIds.add(id);
                    String reason = decoded.error()
                            .map(error -> error.message())
                            .orElse("Unknown definition codec error");
                    addError(errors, "Invalid encounter " + id + " in " + file + ": " + reason);
                    continue;
                }
                // A second file for an already loaded id removes the first definition and blocks
                // the id, so neither file's definition is used.
                if (definitions.putIfAbsent(id, decoded.result().orElseThrow()) != null) {
                    definitions.remove(id);
                    invalidIds.add(id);
                    addError(errors, "Multiple configuration files resolve to encounter " + id);
                }
            } catch (IOException | SecurityException | JsonParseException | IllegalArgumentException exception) {
                // JsonParseException covers malformed JSON; any caught failure marks the id
                // invalid so later files for it are skipped.
                invalidIds.add(id);
                addError(errors, "Could not load encounter " + id + " from " + file + ": " + exception.getMessage());
            }
        }
        // Non-fatal result: definitions holds the ids that decoded from exactly one file,
        // invalidIds the ones that failed.
        return new LoadResult(definitions, invalidIds, errors, false);
    }

    /**
     * Turns the path relative to the directory into an omenwake identifier, with backslashes
     * changed to slashes and .json cut: caves/deep.json gives omenwake:caves/deep. A path the
     * identifier rejects, such as one with upper-case letters, is logged and gives null.
     */
    private static Identifier identifierFor(Path encounterDirectory, Path file, List<String> errors) {
        String relativePath = encounterDirectory.relativize(file).toString().replace('\\', '/');
        String identifierPath = relativePath.substring(0, relativePath.length() - ".json".length());
        try {
            return Identifier.fromNamespaceAndPath("omenwake", identifierPath);
        } catch (IllegalArgumentException exception) {
            addError(errors, "Invalid encounter configuration path " + file + ": " + exception.getMessage());
            return null;
        }
    }

    /**
     * Logs and records each message in one step, so logged and returned errors match.
     */
    private static void addError(List<String> errors, String error) {
        LOGGER.error("Encounter configuration: {}", error);
        errors.add(error);
    }

    /**
     * Outcome of a copy run: files written and error messages, the list copied so the record stays
     * immutable.
     */
    public record GenerationResult(int written, List<String> errors) {
        public GenerationResult {
            errors = List.copyOf(errors);
        }

        /**
         * True when no error was recorded, even if nothing was written.
         */
        public boolean successful() {
            return errors.isEmpty();
        }
    }

    /**
     * Outcome of load; fatal is set only when the directory itself is not a directory or could not
     * be scanned, not for per-file problems. Each collection is an immutable copy.
     */
    public record LoadResult(Map<Identifier, EncounterDefinition> definitions, Set<Identifier> invalidIds, List<String> errors, boolean fatal) {
        public LoadResult {
            definitions = Map.copyOf(definitions);
            invalidIds = Set.copyOf(invalidIds);
            errors = List.copyOf(errors);
        }
    }
}
