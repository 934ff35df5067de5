/*
 * Supplies AdConfigDtoSerializer.INSTANCE as the KSerializer, so each call returns the same
 * object.
 */
package com.telvivik.player.domain.ads;

import ads.AdConfigDtoSerializer;

import kotlinx.serialization.KSerializer;

public final class AdConfigDto$Companion {
    public final KSerializer serializer() {
        return AdConfigDtoSerializer.INSTANCE;
    }
}
