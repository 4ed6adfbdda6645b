package net.neoforged.fml.loading;

import java.nio.file.Path;

/**
 * Stand-in for NeoForge's game paths; the example and tests point the config folder at a folder of
 * their own.
 */
public enum FMLPaths {
    CONFIGDIR;

    private Path path = Path.of("config");

    public Path get() {
        return path;
    }

    public void set(Path folder) {
        path = folder;
    }
}
