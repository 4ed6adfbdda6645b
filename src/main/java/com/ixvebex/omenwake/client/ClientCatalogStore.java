package com.ixvebex.omenwake.client;

import com.ixvebex.omenwake.catalog.VisibleCatalogSnapshot;

import java.util.List;

/**
 * The last catalog the server sent; the screen reads it, so opening the screen needs no packet.
 */
public final class ClientCatalogStore {
    private static final ClientCatalogStore INSTANCE = new ClientCatalogStore();

    private VisibleCatalogSnapshot snapshot;

    private ClientCatalogStore() {
        clear();
    }

    public static ClientCatalogStore getInstance() {
        return INSTANCE;
    }

    public void replace(VisibleCatalogSnapshot snapshot) {
        this.snapshot = snapshot;
    }

    public void clear() {
        snapshot = new VisibleCatalogSnapshot(0, List.of());
    }

    public VisibleCatalogSnapshot snapshot() {
        return snapshot;
    }
}
