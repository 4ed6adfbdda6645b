package net.minecraft.core;

import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;

/** Stand-in for a Minecraft registry: ids to values and back. */
public final class Registry<T> {
    private final Map<Identifier, T> byId = new LinkedHashMap<>();
    private final Map<T, Identifier> byValue = new IdentityHashMap<>();

    public <V extends T> V register(String path, V value) {
        return register(Identifier.fromNamespaceAndPath("minecraft", path), value);
    }

    public <V extends T> V register(Identifier id, V value) {
        // A repeated id overwrites the old entry here; real Minecraft registries reject duplicate
        // keys.
        byId.put(id, value);
        byValue.put(value, id);
        return value;
    }

    public Identifier getKey(T value) {
        return byValue.get(value);
    }

    public T getValue(Identifier id) {
        return byId.get(id);
    }

    public boolean containsKey(Identifier id) {
        return byId.containsKey(id);
    }

    // SRG names forge1201 calls.
    public Identifier m_7981_(T value) { return getKey(value); }
}
