/*
 * Supplies UpdateCheckRequestSerializer.INSTANCE as the KSerializer, so each call returns the same
 * shared object.
 */
package com.telvivik.player.domain.update;

import app.update.UpdateCheckRequestSerializer;

import kotlinx.serialization.KSerializer;

public final class UpdateCheckRequest$Companion {
    public final KSerializer serializer() {
        return UpdateCheckRequestSerializer.INSTANCE;
    }
}
