package net.minecraft.network.protocol.common.custom;

import net.minecraft.resources.Identifier;

/** Stand-in for Minecraft's CustomPacketPayload. */
public interface CustomPacketPayload {
    Type<? extends CustomPacketPayload> type();

    record Type<T extends CustomPacketPayload>(Identifier id) {
    }
}
