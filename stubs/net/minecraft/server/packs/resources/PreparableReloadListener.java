package net.minecraft.server.packs.resources;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

/**
 * Stand-in for Minecraft's reload listener contract: the server runs every listener on a reload
 * and completes the reload when all of them are done.
 */
public interface PreparableReloadListener {
    CompletableFuture<Void> reload(ResourceManager resourceManager, Executor backgroundExecutor, Executor gameExecutor);
}
