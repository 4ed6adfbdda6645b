/*
 * Empty record the client sends to the server to ask for the catalog.
 */
package com.ixvebex.omenwake.catalog;

public record OpenCatalogRequestPayload() {}
