package com.mojang.serialization;

import java.util.List;
import java.util.Map;

/**
 * Stand-in for DataFixerUpper's DynamicOps, written from this project's callers: the few
 * primitives codecs need from a format (JSON, NBT). Kept small so each format is easy to write.
 * Reads return an error result when the input has the wrong shape.
 */
public interface DynamicOps<T> {
    T createString(String value);

    /** Gets the boxed Integer, Long or Double, so a format can keep the exact number type. */
    T createNumeric(Number value);

    T createList(List<T> values);

    T createMap(Map<String, T> fields);

    DataResult<String> getStringValue(T input);

    DataResult<Number> getNumberValue(T input);

    DataResult<List<T>> getList(T input);

    DataResult<Map<String, T>> getMap(T input);
}
