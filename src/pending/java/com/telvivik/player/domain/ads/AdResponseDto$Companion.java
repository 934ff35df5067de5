/*
 * Supplies AdResponseDtoSerializer.INSTANCE as the KSerializer, so each call returns the same
 * object.
 */
package com.telvivik.player.domain.ads;

import ads.AdResponseDtoSerializer;

import kotlinx.serialization.KSerializer;

public final class AdResponseDto$Companion {
    public final KSerializer serializer() {
        return AdResponseDtoSerializer.INSTANCE;
    }
}
