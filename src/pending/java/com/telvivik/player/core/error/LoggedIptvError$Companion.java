/*
 * Returns the single LoggedIptvErrorSerializer instance, so callers reach it through this
 * companion.
 */
package com.telvivik.player.core.error;

import errors.LoggedIptvErrorSerializer;

import kotlinx.serialization.KSerializer;

public final class LoggedIptvError$Companion {

    public final KSerializer serializer() {
        return LoggedIptvErrorSerializer.INSTANCE;
    }
}
