/*
 * Supplies AdRequestDtoSerializer.INSTANCE as the KSerializer, so each call returns the same
 * object.
 */
package com.telvivik.player.domain.ads;

import ads.AdRequestDtoSerializer;

import kotlinx.serialization.KSerializer;

public final class AdRequestDto$Companion {
    public final KSerializer serializer() {
        return AdRequestDtoSerializer.INSTANCE;
    }
}
