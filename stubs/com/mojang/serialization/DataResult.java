package com.mojang.serialization;

import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;

/** Stand-in for DataFixerUpper's DataResult; never a partial result. */
public record DataResult<R>(Optional<R> result, Optional<Error<R>> error) {
    public static <R> DataResult<R> success(R value) {
        return new DataResult<>(Optional.ofNullable(value), Optional.empty());
    }

    public static <R> DataResult<R> error(String message) {
        return new DataResult<>(Optional.empty(), Optional.of(new Error<>(message)));
    }

    public Optional<R> resultOrPartial(Consumer<String> onError) {
        error.ifPresent(failure -> onError.accept(failure.message()));
        return result;
    }

    public <U> DataResult<U> map(Function<? super R, ? extends U> function) {
        return flatMap(value -> success(function.apply(value)));
    }

    public <U> DataResult<U> flatMap(Function<? super R, ? extends DataResult<U>> function) {
        // The new error keeps only the message, while DataFixerUpper's errors also carry a
        // lifecycle and may carry a partial result.
        return error.isEmpty() ? function.apply(result.orElse(null)) : error(error.get().message());
    }

    public record Error<R>(String message) {
    }
}
