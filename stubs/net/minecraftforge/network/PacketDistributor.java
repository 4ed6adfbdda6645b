package net.minecraftforge.network;

/** Forge 1.20.1 PacketDistributor stand-in. */
public interface PacketDistributor {
    /**
     * Null here; Forge defines a real distributor.
     */
    PacketDistributor PLAYER = null;
    PacketTarget with(java.util.function.Supplier<net.minecraft.server.level.ServerPlayer> player);
    interface PacketTarget {}
}
