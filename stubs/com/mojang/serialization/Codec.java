package com.mojang.serialization;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Function;

/**
 * Stand-in for DataFixerUpper's Codec, written from this project's callers: reads and writes a
 * value through any DynamicOps. Bad input gives an error DataResult, not an exception.
 */
public interface Codec<A> {
    Codec<String> STRING = new Codec<>() {
        @Override
        public <T> DataResult<String> parse(DynamicOps<T> ops, T input) {
            return ops.getStringValue(input);
        }

        @Override
        public <T> DataResult<T> encodeStart(DynamicOps<T> ops, String value) {
            return DataResult.success(ops.createString(value));
        }
    };
    Codec<Integer> INT = number(Number::intValue);
    Codec<Long> LONG = number(Number::longValue);
    Codec<Double> DOUBLE = number(Number::doubleValue);

    <T> DataResult<A> parse(DynamicOps<T> ops, T input);

    <T> DataResult<T> encodeStart(DynamicOps<T> ops, A value);

    /** Exceptions from to and from propagate: callers catch e.g. a bad enum name themselves. */
    default <B> Codec<B> xmap(Function<? super A, ? extends B> to, Function<? super B, ? extends A> from) {
        Codec<A> self = this;
        return new Codec<>() {
            @Override
            public <T> DataResult<B> parse(DynamicOps<T> ops, T input) {
                return self.parse(ops, input).map(to);
            }

            @Override
            public <T> DataResult<T> encodeStart(DynamicOps<T> ops, B value) {
                return self.encodeStart(ops, from.apply(value));
            }
        };
    }

    /** The first bad element fails the whole list, so a config never loads half a list. */
    default Codec<List<A>> listOf() {
        Codec<A> self = this;
        return new Codec<>() {
            @Override
            public <T> DataResult<List<A>> parse(DynamicOps<T> ops, T input) {
                return ops.getList(input).flatMap(items -> {
                    DataResult<List<A>> result = DataResult.success(new ArrayList<>());
                    for (T item : items) {
                        result = result.flatMap(list -> self.parse(ops, item).map(value -> add(list, value)));
                    }
                    return result.map(List::copyOf);
                });
            }

            @Override
            public <T> DataResult<T> encodeStart(DynamicOps<T> ops, List<A> values) {
                DataResult<List<T>> result = DataResult.success(new ArrayList<>());
                for (A value : values) {
                    result = result.flatMap(list -> self.encodeStart(ops, value).map(encoded -> add(list, encoded)));
                }
                return result.map(ops::createList);
            }
        };
    }

    /** Keys go through the key codec's string form, as object keys are strings. */
    static <K, V> Codec<Map<K, V>> unboundedMap(Codec<K> keyCodec, Codec<V> valueCodec) {
        return new Codec<>() {
            @Override
            public <T> DataResult<Map<K, V>> parse(DynamicOps<T> ops, T input) {
                return ops.getMap(input).flatMap(fields -> {
                    DataResult<Map<K, V>> result = DataResult.success(new LinkedHashMap<>());
                    for (Map.Entry<String, T> field : fields.entrySet()) {
                        result = result.flatMap(map -> keyCodec.parse(ops, ops.createString(field.getKey()))
                                .flatMap(key -> valueCodec.parse(ops, field.getValue()).map(value -> put(map, key, value))));
                    }
                    return result.map(Collections::unmodifiableMap);
                });
            }

            @Override
            public <T> DataResult<T> encodeStart(DynamicOps<T> ops, Map<K, V> values) {
                DataResult<Map<String, T>> result = DataResult.success(new LinkedHashMap<>());
                for (Map.Entry<K, V> entry : values.entrySet()) {
                    result = result.flatMap(map -> keyCodec.encodeStart(ops, entry.getKey()).flatMap(ops::getStringValue)
                            .flatMap(key -> valueCodec.encodeStart(ops, entry.getValue()).map(value -> put(map, key, value))));
                }
                return result.map(ops::createMap);
            }
        };
    }

    default MapCodec<A> fieldOf(String name) {
        return MapCodec.field(name, this, DataResult.error("No key " + name), value -> false);
    }

    /** Only a missing field takes the default; a present but invalid one is still an error. */
    default MapCodec<A> optionalFieldOf(String name, A defaultValue) {
        return MapCodec.field(name, this, DataResult.success(defaultValue), value -> false);
    }

    default MapCodec<Optional<A>> optionalFieldOf(String name) {
        return MapCodec.field(name, this.<Optional<A>>xmap(Optional::of, Optional::get),
                DataResult.success(Optional.empty()), Optional::isEmpty);
    }

    /** Rejects numbers the type cannot hold, so "count": 2.5 is not silently read as 2. */
    private static <N extends Number> Codec<N> number(Function<Number, N> convert) {
        return new Codec<>() {
            @Override
            public <T> DataResult<N> parse(DynamicOps<T> ops, T input) {
                return ops.getNumberValue(input).flatMap(number -> convert.apply(number).doubleValue() == number.doubleValue()
                        ? DataResult.success(convert.apply(number)) : DataResult.error("Number out of range: " + number));
            }

            @Override
            public <T> DataResult<T> encodeStart(DynamicOps<T> ops, N value) {
                return DataResult.success(ops.createNumeric(value));
            }
        };
    }

    private static <E> List<E> add(List<E> list, E value) {
        list.add(value);
        return list;
    }

    private static <K, V> Map<K, V> put(Map<K, V> map, K key, V value) {
        map.put(key, value);
        return map;
    }
}
