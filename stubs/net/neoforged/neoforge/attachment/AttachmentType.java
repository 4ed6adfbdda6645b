package net.neoforged.neoforge.attachment;

import com.google.gson.JsonElement;
import com.mojang.serialization.Codec;
import com.mojang.serialization.JsonOps;

import java.util.function.Supplier;

/** Stand-in for NeoForge's AttachmentType. */
public final class AttachmentType<T> {
    private final Supplier<T> defaultValue;
    private final Codec<T> codec;

    private AttachmentType(Supplier<T> defaultValue, Codec<T> codec) {
        this.defaultValue = defaultValue;
        this.codec = codec;
    }

    public static <T> Builder<T> builder(Supplier<T> defaultValue) {
        return new Builder<>(defaultValue);
    }

    public T defaultValue() {
        return defaultValue.get();
    }

    /**
     * Saves through JsonOps, while NeoForge writes attachments into the holder's saved data, and
     * without a codec this stub saves nothing.
     */
    @SuppressWarnings("unchecked")
    public JsonElement save(Object value) {
        return codec == null ? null : codec.encodeStart(JsonOps.INSTANCE, (T) value).result().orElse(null);
    }

    public T load(JsonElement saved) {
        return codec.parse(JsonOps.INSTANCE, saved).result().orElseGet(defaultValue);
    }

    public static final class Builder<T> {
        private final Supplier<T> defaultValue;
        private Codec<T> codec;

        private Builder(Supplier<T> defaultValue) {
            this.defaultValue = defaultValue;
        }

        public Builder<T> serialize(Codec<T> codec) {
            this.codec = codec;
            return this;
        }

        public AttachmentType<T> build() {
            return new AttachmentType<>(defaultValue, codec);
        }
    }
}
