/*
 * Supplies RowSerializer.INSTANCE as the KSerializer, so each call returns the same object.
 */
package com.telvivik.player.feature.drarovio;

import kotlinx.serialization.KSerializer;

import app.drarovio.RowSerializer;

public final class DraroVioStore$Row$Companion {
    public final KSerializer serializer() {
        return RowSerializer.INSTANCE;
    }
}
