/*
 * Supplies NewEpisodeSerializer.INSTANCE as the KSerializer, so each call returns the same object.
 */
package com.telvivik.player.feature.alerts;

import alerts.NewEpisodeSerializer;

import kotlinx.serialization.KSerializer;

public final class NewEpisode$Companion {
    public final KSerializer serializer() {
        return NewEpisodeSerializer.INSTANCE;
    }
}
