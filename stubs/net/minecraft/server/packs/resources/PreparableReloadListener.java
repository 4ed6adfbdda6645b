package net.minecraft.server.packs.resources;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

/** Stand-in for Minecraft's PreparableReloadListener. */
public interface PreparableReloadListener {
    /**
     * Takes no preparation barrier, unlike Minecraft's reload.
     */
    CompletableFuture<Void> reload(ResourceManager resourceManager, Executor backgroundExecutor, Executor gameExecutor);
}
