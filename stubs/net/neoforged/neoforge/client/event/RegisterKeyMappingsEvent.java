package net.neoforged.neoforge.client.event;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.KeyMapping;
import net.neoforged.bus.api.Event;

/**
 * Stand-in for NeoForge's mod-bus event that collects the client's key bindings.
 */
public final class RegisterKeyMappingsEvent extends Event {
    private final List<KeyMapping> mappings = new ArrayList<>();

    public void register(KeyMapping mapping) {
        mappings.add(mapping);
    }

    /**
     * Read by the stand-in client, which owns the registered keys.
     */
    public List<KeyMapping> getMappings() {
        return mappings;
    }
}
