package net.minecraft.network;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import net.minecraft.resources.Identifier;

/** Stand-in for Minecraft's FriendlyByteBuf. */
public class FriendlyByteBuf {
    private byte[] bytes = new byte[64];
    private int writerIndex;
    private int readerIndex;

    public void writeVarInt(int value) {
        for (; (value & ~0x7F) != 0; value >>>= 7) writeByte((value & 0x7F) | 0x80);
        writeByte(value);
    }

    /**
     * Here a VarInt of any length is read; the real readVarInt throws after five bytes.
     */
    public int readVarInt() {
        int value = 0;
        for (int shift = 0; ; shift += 7) {
            byte next = bytes[readerIndex++];
            value |= (next & 0x7F) << shift;
            if (next >= 0) return value;
        }
    }

    /**
     * No length limit here; the real writeUtf throws when a string is longer than 32767
     * characters.
     */
    public void writeUtf(String text) {
        byte[] utf = text.getBytes(StandardCharsets.UTF_8);
        writeVarInt(utf.length);
        for (byte b : utf) writeByte(b);
    }

    public String readUtf() {
        int length = readVarInt();
        readerIndex += length;
        return new String(bytes, readerIndex - length, length, StandardCharsets.UTF_8);
    }

    /** By ordinal, so both sides must list the constants in the same order. */
    public void writeEnum(Enum<?> value) {
        writeVarInt(value.ordinal());
    }

    public <T extends Enum<T>> T readEnum(Class<T> type) {
        return type.getEnumConstants()[readVarInt()];
    }

    public void writeIdentifier(Identifier id) {
        writeUtf(id.toString());
    }

    public Identifier readIdentifier() {
        return Identifier.parse(readUtf());
    }

    private void writeByte(int value) {
        if (writerIndex == bytes.length) bytes = Arrays.copyOf(bytes, bytes.length * 2);
        bytes[writerIndex++] = (byte) value;
    }
}
