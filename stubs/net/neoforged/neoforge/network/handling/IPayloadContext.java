package net.neoforged.neoforge.network.handling;

/**
 * Stand-in for NeoForge's payload context: handlers queue game work through it.
 */
public interface IPayloadContext {
    void enqueueWork(Runnable work);
}
