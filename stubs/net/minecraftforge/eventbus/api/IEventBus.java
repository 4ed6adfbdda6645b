package net.minecraftforge.eventbus.api;

/** Forge 1.20.1 IEventBus stand-in. */
public interface IEventBus {
    <T> void addListener(java.util.function.Consumer<T> listener);
    void register(Object target);
}
