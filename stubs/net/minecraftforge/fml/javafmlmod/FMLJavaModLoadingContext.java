package net.minecraftforge.fml.javafmlmod;

/** Forge 1.20.1 FMLJavaModLoadingContext stand-in. */
public interface FMLJavaModLoadingContext {
    /**
     * Gives null; Forge returns the current loading context.
     */
    static FMLJavaModLoadingContext get() { return null; }
    net.minecraftforge.eventbus.api.IEventBus getModEventBus();
}
