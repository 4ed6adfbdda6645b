package com.mojang.serialization;

import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;

/**
 * Stand-in for DataFixerUpper's MapCodec, written from this project's callers: a value read from
 * and written into an object's fields, either one named field or a whole record.
 */
public abstract class MapCodec<A> {
    public abstract <T> DataResult<A> decode(DynamicOps<T> ops, Map<String, T> fields);

    /** Adds the value's entries to fields, which the record codec then turns into one object. */
    public abstract <T> DataResult<Map<String, T>> encode(DynamicOps<T> ops, A value, Map<String, T> fields);

    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return new RecordCodecBuilder<>(this, getter);
    }

    /** omitted lets optionalFieldOf(name) leave Optional.empty() out of the output. */
    static <A> MapCodec<A> field(String name, Codec<A> codec, DataResult<A> whenMissing, Predicate<A> omitted) {
        return new MapCodec<>() {
            @Override
            public <T> DataResult<A> decode(DynamicOps<T> ops, Map<String, T> fields) {
                T field = fields.get(name);
                if (field == null) {
                    return whenMissing;
                }
                // The field name is prefixed so a config error says which field is wrong.
                DataResult<A> value = codec.parse(ops, field);
                return value.error().<DataResult<A>>map(error -> DataResult.error(name + ": " + error.message())).orElse(value);
            }

            @Override
            public <T> DataResult<Map<String, T>> encode(DynamicOps<T> ops, A value, Map<String, T> fields) {
                return omitted.test(value) ? DataResult.success(fields) : codec.encodeStart(ops, value).map(encoded -> {
                    fields.put(name, encoded);
                    return fields;
                });
            }
        };
    }
}
