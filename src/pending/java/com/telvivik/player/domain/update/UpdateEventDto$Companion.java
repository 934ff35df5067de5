/*
 * Supplies UpdateEventDtoSerializer.INSTANCE as the KSerializer, so each call returns the same
 * shared object.
 */
package com.telvivik.player.domain.update;

import app.update.UpdateEventDtoSerializer;

import kotlinx.serialization.KSerializer;

public final class UpdateEventDto$Companion {

    public final KSerializer serializer() {
        return UpdateEventDtoSerializer.INSTANCE;
    }
}
