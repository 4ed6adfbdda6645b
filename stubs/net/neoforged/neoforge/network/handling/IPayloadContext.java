package net.neoforged.neoforge.network.handling;

/** Stand-in for NeoForge's IPayloadContext. */
public interface IPayloadContext {
    void enqueueWork(Runnable work);
}
