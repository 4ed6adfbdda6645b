package net.minecraftforge.network;

import java.util.function.*;

/** Forge 1.20.1 NetworkRegistry stand-in. */
public interface NetworkRegistry {
    /**
     * Gives null; Forge returns a new registered channel.
     */
    static net.minecraftforge.network.simple.SimpleChannel newSimpleChannel(net.minecraft.resources.ResourceLocation name, Supplier<String> version, Predicate<String> client, Predicate<String> server) { return null; }
}
