package net.neoforged.neoforge.network.handling;

/**
 * Stand-in for NeoForge's payload handler: what one side does with a received payload.
 */
@FunctionalInterface
public interface IPayloadHandler<T> {
    void handle(T payload, IPayloadContext context);
}
