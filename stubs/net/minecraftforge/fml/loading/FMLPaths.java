package net.minecraftforge.fml.loading;

/** Forge 1.20.1 FMLPaths stand-in. */
public enum FMLPaths {
    CONFIGDIR;
    /**
     * Gives null instead of the config folder.
     */
    public java.nio.file.Path get() { return null; }
}
