package net.minecraft.server.packs.resources;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

/** Stand-in for Minecraft's SimplePreparableReloadListener. */
public abstract class SimplePreparableReloadListener<T> implements PreparableReloadListener {
    @Override
    public final CompletableFuture<Void> reload(ResourceManager resourceManager, Executor backgroundExecutor, Executor gameExecutor) {
        return CompletableFuture.supplyAsync(() -> prepare(resourceManager), backgroundExecutor)
                .thenAcceptAsync(prepared -> apply(prepared, resourceManager), gameExecutor);
    }

    protected abstract T prepare(ResourceManager resourceManager);

    protected abstract void apply(T prepared, ResourceManager resourceManager);
}
