/*
 * Supplies UpdateCheckResponseSerializer.INSTANCE as the KSerializer, so each call returns the
 * same shared object.
 */
package com.telvivik.player.domain.update;

import app.update.UpdateCheckResponseSerializer;

import kotlinx.serialization.KSerializer;

public final class UpdateCheckResponse$Companion {
    public final KSerializer serializer() {
        return UpdateCheckResponseSerializer.INSTANCE;
    }
}
