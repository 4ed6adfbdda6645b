package com.mojang.brigadier.context;

import java.util.Map;

/** Stand-in for Brigadier's CommandContext. */
public record CommandContext<S>(S source, Map<String, Object> arguments) {
    public S getSource() {
        return source;
    }

    public <V> V getArgument(String name, Class<V> clazz) {
        Object value = arguments.get(name);
        // Missing and mistyped arguments share one message here; Brigadier words them apart.
        if (!clazz.isInstance(value)) {
            throw new IllegalArgumentException("No argument '" + name + "' of type " + clazz.getSimpleName());
        }
        return clazz.cast(value);
    }
}
