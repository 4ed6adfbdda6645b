package com.mojang.serialization.codecs;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.MapCodec;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;
import java.util.function.Function;

/**
 * Stand-in for DataFixerUpper's RecordCodecBuilder, written from this project's callers: one
 * field (a MapCodec and its getter), or, once applied, a whole record read from an object.
 */
public final class RecordCodecBuilder<O, F> {
    private final MapCodec<F> codec;
    private final Function<O, F> getter;

    /** Only MapCodec.forGetter, in another package, makes field builders. */
    public RecordCodecBuilder(MapCodec<F> codec, Function<O, F> getter) {
        this.codec = codec;
        this.getter = getter;
    }

    public static <O> Codec<O> create(Function<Instance<O>, RecordCodecBuilder<O, O>> builder) {
        MapCodec<O> record = builder.apply(new Instance<>()).codec;
        return new Codec<>() {
            @Override
            public <T> DataResult<O> parse(DynamicOps<T> ops, T input) {
                return ops.getMap(input).flatMap(fields -> record.decode(ops, fields));
            }

            @Override
            public <T> DataResult<T> encodeStart(DynamicOps<T> ops, O value) {
                return record.encode(ops, value, new LinkedHashMap<>()).map(ops::createMap);
            }
        };
    }

    /** Every arity shares this: fields decode into an array that the typed function unpacks. */
    private static <O> RecordCodecBuilder<O, O> record(List<RecordCodecBuilder<O, ?>> fields, Function<Object[], O> constructor) {
        return new RecordCodecBuilder<>(new MapCodec<>() {
            @Override
            public <T> DataResult<O> decode(DynamicOps<T> ops, Map<String, T> input) {
                DataResult<Object[]> result = DataResult.success(new Object[fields.size()]);
                for (int i = 0; i < fields.size(); i++) {
                    int index = i;
                    result = result.flatMap(values -> fields.get(index).codec.decode(ops, input).map(value -> {
                        values[index] = value;
                        return values;
                    }));
                }
                return result.map(constructor);
            }

            @Override
            public <T> DataResult<Map<String, T>> encode(DynamicOps<T> ops, O value, Map<String, T> output) {
                DataResult<Map<String, T>> result = DataResult.success(output);
                for (RecordCodecBuilder<O, ?> field : fields) {
                    result = result.flatMap(map -> field.encodeField(ops, value, map));
                }
                return result;
            }
        }, Function.identity());
    }

    private <T> DataResult<Map<String, T>> encodeField(DynamicOps<T> ops, O value, Map<String, T> output) {
        return codec.encode(ops, getter.apply(value), output);
    }

    public static final class Instance<O> {
        private Instance() {
        }

        @SuppressWarnings("unchecked")
        public <F1, F2> P2<O, F1, F2> group(RecordCodecBuilder<O, F1> f1, RecordCodecBuilder<O, F2> f2) {
            return (instance, function) -> record(List.of(f1, f2), v -> function.apply((F1) v[0], (F2) v[1]));
        }

        @SuppressWarnings("unchecked")
        public <F1, F2, F3> P3<O, F1, F2, F3> group(RecordCodecBuilder<O, F1> f1, RecordCodecBuilder<O, F2> f2,
                RecordCodecBuilder<O, F3> f3) {
            return (instance, function) -> record(List.of(f1, f2, f3),
                    v -> function.apply((F1) v[0], (F2) v[1], (F3) v[2]));
        }

        @SuppressWarnings("unchecked")
        public <F1, F2, F3, F4, F5, F6, F7, F8, F9, F10, F11> P11<O, F1, F2, F3, F4, F5, F6, F7, F8, F9, F10, F11> group(
                RecordCodecBuilder<O, F1> f1, RecordCodecBuilder<O, F2> f2, RecordCodecBuilder<O, F3> f3,
                RecordCodecBuilder<O, F4> f4, RecordCodecBuilder<O, F5> f5, RecordCodecBuilder<O, F6> f6,
                RecordCodecBuilder<O, F7> f7, RecordCodecBuilder<O, F8> f8, RecordCodecBuilder<O, F9> f9,
                RecordCodecBuilder<O, F10> f10, RecordCodecBuilder<O, F11> f11) {
            return (instance, function) -> record(List.of(f1, f2, f3, f4, f5, f6, f7, f8, f9, f10, f11),
                    v -> function.apply((F1) v[0], (F2) v[1], (F3) v[2], (F4) v[3], (F5) v[4], (F6) v[5],
                            (F7) v[6], (F8) v[7], (F9) v[8], (F10) v[9], (F11) v[10]));
        }
    }

    /** The group products: apply takes a function of exactly the grouped field types. */
    public interface P2<O, F1, F2> {
        RecordCodecBuilder<O, O> apply(Instance<O> instance, BiFunction<F1, F2, O> function);
    }

    public interface P3<O, F1, F2, F3> {
        RecordCodecBuilder<O, O> apply(Instance<O> instance, Function3<F1, F2, F3, O> function);
    }

    public interface P11<O, F1, F2, F3, F4, F5, F6, F7, F8, F9, F10, F11> {
        RecordCodecBuilder<O, O> apply(Instance<O> instance,
                Function11<F1, F2, F3, F4, F5, F6, F7, F8, F9, F10, F11, O> function);
    }

    public interface Function3<A, B, C, R> {
        R apply(A a, B b, C c);
    }

    public interface Function11<A, B, C, D, E, F, G, H, I, J, K, R> {
        R apply(A a, B b, C c, D d, E e, F f, G g, H h, I i, J j, K k);
    }
}
