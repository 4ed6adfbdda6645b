package com.mojang.serialization.codecs;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.MapCodec;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BiFunction;
import java.util.function.Function;

/** Stand-in for DataFixerUpper's RecordCodecBuilder. */
public record RecordCodecBuilder<O, F>(MapCodec<F> field, Function<O, F> getter, Codec<F> codec) {
    public static <O> Codec<O> create(Function<Instance<O>, RecordCodecBuilder<O, O>> builder) {
        return builder.apply(new Instance<>() {
        }).codec;
    }

    /** All arities share this: fields decode into an Object array. */
    @SafeVarargs
    private static <O> RecordCodecBuilder<O, O> record(Function<Object[], O> constructor, RecordCodecBuilder<O, ?>... fields) {
        return new RecordCodecBuilder<>(null, null, new Codec<>() {
            @Override
            @SuppressWarnings("unchecked")
            public <T> DataResult<O> parse(DynamicOps<T> ops, T input) {
                if (!(ops.get(input) instanceof Map<?, ?> map)) {
                    return DataResult.error("Not an object: " + input);
                }
                Object[] values = new Object[fields.length];
                for (int i = 0; i < values.length; i++) {
                    MapCodec<?> field = fields[i].field;
                    T found = (T) map.get(field.name());
                    DataResult<?> value = found == null ? field.whenMissing() : field.codec().parse(ops, found);
                    if (value.error().isPresent()) {
                        return DataResult.error(value.error().get().message());
                    }
                    values[i] = value.result().orElse(null);
                }
                return DataResult.success(constructor.apply(values));
            }

            @Override
            public <T> DataResult<T> encodeStart(DynamicOps<T> ops, O value) {
                Map<String, T> map = new LinkedHashMap<>();
                for (RecordCodecBuilder<O, ?> field : fields) {
                    DataResult<?> put = field.put(ops, value, map);
                    if (put.error().isPresent()) {
                        return DataResult.error(put.error().get().message());
                    }
                }
                return DataResult.success(ops.create(map));
            }
        });
    }

    private <T> DataResult<?> put(DynamicOps<T> ops, O value, Map<String, T> map) {
        F fieldValue = getter.apply(value);
        return field.omitted().test(fieldValue) ? DataResult.success(map)
                : field.codec().encodeStart(ops, fieldValue).map(encoded -> map.put(field.name(), encoded));
    }

    @SuppressWarnings("unchecked")
    public interface Instance<O> {
        /**
         * This stub offers groups of two, three and eleven fields only; the real Instance has a
         * group for every count from one to sixteen.
         */
        default <F1, F2> P<O, BiFunction<F1, F2, O>> group(RecordCodecBuilder<O, F1> f1, RecordCodecBuilder<O, F2> f2) {
            return (instance, function) -> record(v -> function.apply((F1) v[0], (F2) v[1]), f1, f2);
        }

        default <F1, F2, F3> P<O, Function3<F1, F2, F3, O>> group(RecordCodecBuilder<O, F1> f1, RecordCodecBuilder<O, F2> f2,
                RecordCodecBuilder<O, F3> f3) {
            return (instance, function) -> record(v -> function.apply((F1) v[0], (F2) v[1], (F3) v[2]), f1, f2, f3);
        }

        default <F1, F2, F3, F4, F5, F6, F7, F8, F9, F10, F11> P<O, Function11<F1, F2, F3, F4, F5, F6, F7, F8, F9, F10, F11, O>>
                group(RecordCodecBuilder<O, F1> f1, RecordCodecBuilder<O, F2> f2, RecordCodecBuilder<O, F3> f3,
                RecordCodecBuilder<O, F4> f4, RecordCodecBuilder<O, F5> f5, RecordCodecBuilder<O, F6> f6,
                RecordCodecBuilder<O, F7> f7, RecordCodecBuilder<O, F8> f8, RecordCodecBuilder<O, F9> f9,
                RecordCodecBuilder<O, F10> f10, RecordCodecBuilder<O, F11> f11) {
            return (instance, function) -> record(v -> function.apply((F1) v[0], (F2) v[1], (F3) v[2], (F4) v[3],
                    (F5) v[4], (F6) v[5], (F7) v[6], (F8) v[7], (F9) v[8], (F10) v[9], (F11) v[10]),
                    f1, f2, f3, f4, f5, f6, f7, f8, f9, f10, f11);
        }
    }

    public interface P<O, F> {
        RecordCodecBuilder<O, O> apply(Instance<O> instance, F function);
    }

    public interface Function3<A, B, C, R> {
        R apply(A a, B b, C c);
    }

    public interface Function11<A, B, C, D, E, F, G, H, I, J, K, R> {
        R apply(A a, B b, C c, D d, E e, F f, G g, H h, I i, J j, K k);
    }
}
