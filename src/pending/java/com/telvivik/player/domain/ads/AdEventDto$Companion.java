/*
 * Supplies AdEventDtoSerializer.INSTANCE as the KSerializer, so each call returns the same object.
 */
package com.telvivik.player.domain.ads;

import ads.AdEventDtoSerializer;

import kotlinx.serialization.KSerializer;

public final class AdEventDto$Companion {
    public final KSerializer serializer() {
        return AdEventDtoSerializer.INSTANCE;
    }
}
