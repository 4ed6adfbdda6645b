package net.minecraftforge.network;

/** Forge 1.20.1 NetworkEvent stand-in. */
public interface NetworkEvent {
    interface Context {
        void enqueueWork(Runnable work);
        void setPacketHandled(boolean handled);
        net.minecraft.server.level.ServerPlayer getSender();
    }
}
