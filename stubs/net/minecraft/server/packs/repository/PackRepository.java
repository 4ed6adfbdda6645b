package net.minecraft.server.packs.repository;

import java.util.Collection;
import java.util.List;

/** Stand-in for Minecraft's pack list; only the built-in pack. */
public final class PackRepository {
    public Collection<String> getSelectedIds() {
        return List.of("vanilla");
    }
}
