package net.neoforged.fml.loading;

import java.nio.file.Path;

/** Stand-in for NeoForge's FMLPaths. */
public enum FMLPaths {
    CONFIGDIR;

    /**
     * Starts relative to the working directory and can be reset, while NeoForge resolves it under
     * the game directory.
     */
    private Path path = Path.of("config");

    public Path get() {
        return path;
    }

    public void set(Path folder) {
        path = folder;
    }
}
