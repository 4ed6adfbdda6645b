package net.minecraft.network.protocol.common.custom;

import net.minecraft.resources.Identifier;

/**
 * Stand-in for Minecraft's CustomPacketPayload, written from this project's callers: a payload
 * names its type, whose id picks the codec and handler on the other side.
 */
public interface CustomPacketPayload {
    Type<? extends CustomPacketPayload> type();

    record Type<T extends CustomPacketPayload>(Identifier id) {
    }
}
