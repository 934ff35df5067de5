package com.telvivik.player.data.metadata;

/**
 * Empty final class; it declares no fields, methods or behaviour.
 */
public final class UnusedMetadataMarkerQ {
}
