package com.telvivik.player.data.network

import app.data.model.ProxyConfig

/** A proxy can be tried only with a host and a valid port. */
internal val ProxyConfig.isComplete: Boolean
    get() = host.isNotBlank() && port in 1..65535
