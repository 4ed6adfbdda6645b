package com.mojang.serialization;

/**
 * Stand-in for DataFixerUpper's DynamicOps: how a format (JSON, NBT) holds values, in two methods
 * so each format is short. Codecs check shapes, so a wrong shape is an error, not an exception.
 */
public interface DynamicOps<T> {
    /** value is a String, an Integer, Long or Double (kept exact for NBT), or a List or Map of T. */
    T create(Object value);

    /** The reverse of create, keyed by String for maps; null for any other shape. */
    Object get(T input);
}
