package com.mojang.serialization;

/** Stand-in for DataFixerUpper's DynamicOps, cut to two methods. */
public interface DynamicOps<T> {
    /** A String, Integer, Long or Double, or a List or Map of T. */
    T create(Object value);

    /** The reverse of create, maps keyed by String; null for any other shape. */
    Object get(T input);
}
