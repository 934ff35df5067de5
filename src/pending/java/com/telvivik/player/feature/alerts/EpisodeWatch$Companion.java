/*
 * Supplies EpisodeWatchSerializer.INSTANCE as the KSerializer, so each call returns the same
 * object.
 */
package com.telvivik.player.feature.alerts;

import alerts.EpisodeWatchSerializer;

import kotlinx.serialization.KSerializer;

public final class EpisodeWatch$Companion {
    public final KSerializer serializer() {
        return EpisodeWatchSerializer.INSTANCE;
    }
}
