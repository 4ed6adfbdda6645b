package net.neoforged.neoforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.neoforged.bus.api.IEventBus;

/** Stand-in for NeoForge's DeferredRegister; entries exist once it is added to the mod bus. */
public final class DeferredRegister<T> {
    private final Registry<T> registry;
    private final String namespace;
    private final Map<String, Supplier<? extends T>> entries = new LinkedHashMap<>();

    private DeferredRegister(Registry<T> registry, String namespace) {
        this.registry = registry;
        this.namespace = namespace;
    }

    public static <T> DeferredRegister<T> create(Registry<T> registry, String namespace) {
        return new DeferredRegister<>(registry, namespace);
    }

    /**
     * Returns a plain Supplier rather than NeoForge's DeferredHolder, and each get looks the id up
     * again and throws until register(IEventBus) has run.
     */
    public <I extends T> Supplier<I> register(String name, Supplier<I> factory) {
        entries.put(name, factory);
        Identifier id = Identifier.fromNamespaceAndPath(namespace, name);
        return () -> {
            @SuppressWarnings("unchecked")
            I value = (I) registry.getValue(id);
            if (value == null) {
                throw new IllegalStateException("Registry object not present: " + id);
            }
            return value;
        };
    }

    /**
     * Ignores the bus and writes every entry into the registry at once, in registration order,
     * whereas NeoForge registers them when the bus fires its registry event.
     */
    public void register(IEventBus modEventBus) {
        entries.forEach((name, factory) -> registry.register(Identifier.fromNamespaceAndPath(namespace, name), factory.get()));
    }
}
