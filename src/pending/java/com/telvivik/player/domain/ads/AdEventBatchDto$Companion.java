/*
 * Supplies AdEventBatchDtoSerializer.INSTANCE as the KSerializer, so each call returns the same
 * object.
 */
package com.telvivik.player.domain.ads;

import ads.AdEventBatchDtoSerializer;

import kotlinx.serialization.KSerializer;

public final class AdEventBatchDto$Companion {
    public final KSerializer serializer() {
        return AdEventBatchDtoSerializer.INSTANCE;
    }
}
