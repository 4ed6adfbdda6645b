package net.minecraft.network.codec;

import java.util.function.BiConsumer;
import java.util.function.Function;

/**
 * Stand-in for Minecraft's StreamCodec, written from this project's callers: writes a value to a
 * buffer and reads it back.
 */
public record StreamCodec<B, V>(BiConsumer<V, B> encoder, Function<B, V> decoder) {
    /**
     * Built from a payload's own encode(buffer) and its static decode(buffer).
     */
    public static <B, V> StreamCodec<B, V> ofMember(BiConsumer<V, B> encoder, Function<B, V> decoder) {
        return new StreamCodec<>(encoder, decoder);
    }

    public void encode(B buffer, V value) {
        encoder.accept(value, buffer);
    }

    public V decode(B buffer) {
        return decoder.apply(buffer);
    }
}
