/*
 * Registers four server-to-client payloads with NeoForge, pairing each payload type and its stream
 * codec with a client-side handler. It must run from the payload-registration event before any of
 * these payloads are sent.
 */
package com.ixvebex.omenwake.neoforge;

import com.ixvebex.omenwake.catalog.CatalogSnapshotPayload;
import com.ixvebex.omenwake.catalog.OpenCatalogPayload;
import com.ixvebex.omenwake.catalog.ProtectionConsumedPayload;
import com.ixvebex.omenwake.encounter.EncounterFinishedPayload;

import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class NeoForgePayloads {
    /**
     * Static-only holder with no instances.
     */
    private NeoForgePayloads() {}

    public static void register(RegisterPayloadHandlersEvent event) {
        // The string is the protocol version for these payloads; both sides must register the same
        // version for the payloads to be accepted.
        PayloadRegistrar registrar = event.registrar("1");
        registrar.playToClient(
                CatalogSnapshotPayload.TYPE,
                CatalogSnapshotPayload.STREAM_CODEC,
                OmenwakeNeoForgeClient::handleCatalogSnapshot
        );
        registrar.playToClient(
                OpenCatalogPayload.TYPE,
                OpenCatalogPayload.STREAM_CODEC,
                OmenwakeNeoForgeClient::handleOpenCatalog
        );
        registrar.playToClient(
                ProtectionConsumedPayload.TYPE,
                ProtectionConsumedPayload.STREAM_CODEC,
                OmenwakeNeoForgeClient::handleProtectionConsumed
        );
        registrar.playToClient(
                EncounterFinishedPayload.TYPE,
                EncounterFinishedPayload.STREAM_CODEC,
                OmenwakeNeoForgeClient::handleEncounterFinished
        );
    }
}
