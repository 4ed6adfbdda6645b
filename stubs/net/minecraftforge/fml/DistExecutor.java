package net.minecraftforge.fml;

/** Forge 1.20.1 DistExecutor stand-in. */
public interface DistExecutor {
    /**
     * Never runs the task, even on the client, unlike Forge.
     */
    static void unsafeRunWhenOn(net.minecraftforge.api.distmarker.Dist dist, java.util.function.Supplier<Runnable> task) {}
}
