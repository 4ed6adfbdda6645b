package com.mojang.serialization;

import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.function.Function;
import java.util.function.Predicate;

/** Stand-in for DataFixerUpper's MapCodec; omitted values are left out of the output. */
public record MapCodec<A>(String name, Codec<A> codec, DataResult<A> whenMissing, Predicate<A> omitted) {
    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return new RecordCodecBuilder<>(this, getter, null);
    }
}
