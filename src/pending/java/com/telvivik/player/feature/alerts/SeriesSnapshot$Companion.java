/*
 * Supplies SeriesSnapshotSerializer.INSTANCE as the KSerializer, so each call returns the same
 * shared object.
 */
package com.telvivik.player.feature.alerts;

import alerts.SeriesSnapshotSerializer;

import kotlinx.serialization.KSerializer;

public final class SeriesSnapshot$Companion {
    public final KSerializer serializer() {
        return SeriesSnapshotSerializer.INSTANCE;
    }
}
