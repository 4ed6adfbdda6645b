package com.mojang.serialization;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.BiFunction;
import java.util.function.Function;

/** Stand-in for DataFixerUpper's Codec. */
public interface Codec<A> {
    Codec<String> STRING = primitive(String.class, string -> string);
    Codec<Integer> INT = primitive(Number.class, Number::intValue);
    Codec<Long> LONG = primitive(Number.class, Number::longValue);
    Codec<Double> DOUBLE = primitive(Number.class, Number::doubleValue);

    <T> DataResult<A> parse(DynamicOps<T> ops, T input);

    <T> DataResult<T> encodeStart(DynamicOps<T> ops, A value);

    /** Exceptions from to and from propagate: callers catch e.g. a bad enum name. */
    default <B> Codec<B> xmap(Function<? super A, ? extends B> to, Function<? super B, ? extends A> from) {
        return of((ops, input) -> parse(ops, input).map(to), (ops, value) -> encodeStart(ops, from.apply(value)));
    }

    default Codec<List<A>> listOf() {
        // If any element fails, this returns only the error; DataFixerUpper's list codec also
        // returns the elements that did decode, as a partial result.
        return of((ops, input) -> ops.get(input) instanceof List<?> items
                        ? all(items, new ArrayList<A>(), (list, item) -> parse(ops, item).map(list::add)).map(List::copyOf)
                        : DataResult.error("Not a list: " + input),
                (ops, values) -> all(values, new ArrayList<>(), (list, value) -> encodeStart(ops, value).map(list::add))
                        .map(ops::create));
    }

    static <K, V> Codec<Map<K, V>> unboundedMap(Codec<K> keyCodec, Codec<V> valueCodec) {
        return of((ops, input) -> ops.get(input) instanceof Map<?, ?> fields
                        ? all(fields.entrySet(), new LinkedHashMap<K, V>(), (map, field) -> put(map,
                                keyCodec.parse(ops, ops.create(field.getKey())), valueCodec.parse(ops, field.getValue())))
                                .map(Map::copyOf)
                        : DataResult.error("Not an object: " + input),
                (ops, values) -> all(values.entrySet(), new LinkedHashMap<String, Object>(), (map, entry) -> put(map,
                                keyCodec.encodeStart(ops, entry.getKey()).flatMap(key -> STRING.parse(ops, key)),
                                valueCodec.encodeStart(ops, entry.getValue())))
                        .map(ops::create));
    }

    default MapCodec<A> fieldOf(String name) {
        return new MapCodec<>(name, this, DataResult.error("No key " + name), value -> false);
    }

    /** Only a missing field takes the default; a present but invalid one is an error. */
    default MapCodec<A> optionalFieldOf(String name, A defaultValue) {
        // This stub always writes the field, even when the value equals the default, because its
        // omitted test is always false; DataFixerUpper leaves such a value out on encode.
        return new MapCodec<>(name, this, DataResult.success(defaultValue), value -> false);
    }

    default MapCodec<Optional<A>> optionalFieldOf(String name) {
        return new MapCodec<>(name, xmap(Optional::of, Optional::get), DataResult.success(Optional.empty()), Optional::isEmpty);
    }

    private static <P, V> Codec<V> primitive(Class<P> type, Function<P, V> convert) {
        return of((ops, input) -> type.isInstance(ops.get(input))
                        ? DataResult.success(convert.apply(type.cast(ops.get(input))))
                        : DataResult.error("Not a " + type.getSimpleName().toLowerCase() + ": " + input),
                (ops, value) -> DataResult.success(ops.create(value)));
    }

    /** A generic method cannot be a lambda, hence functions of Object-typed ops. */
    @SuppressWarnings("unchecked")
    private static <A> Codec<A> of(BiFunction<DynamicOps<Object>, Object, DataResult<A>> decode,
            BiFunction<DynamicOps<Object>, A, DataResult<Object>> encode) {
        return new Codec<>() {
            @Override
            public <T> DataResult<A> parse(DynamicOps<T> ops, T input) {
                return decode.apply((DynamicOps<Object>) ops, input);
            }

            @Override
            public <T> DataResult<T> encodeStart(DynamicOps<T> ops, A value) {
                return (DataResult<T>) encode.apply((DynamicOps<Object>) ops, value);
            }
        };
    }

    /** Stops at the first error so a config never loads half a list. */
    private static <X, R> DataResult<R> all(Iterable<X> items, R out, BiFunction<R, X, DataResult<?>> add) {
        DataResult<R> result = DataResult.success(out);
        for (X item : items) {
            result = result.flatMap(done -> add.apply(done, item).map(added -> done));
        }
        return result;
    }

    private static <K, V> DataResult<V> put(Map<K, V> map, DataResult<K> key, DataResult<V> value) {
        return key.flatMap(k -> value.map(v -> map.put(k, v)));
    }
}
