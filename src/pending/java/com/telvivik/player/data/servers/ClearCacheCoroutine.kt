package com.telvivik.player.data.servers

/** Svuota la cache HTTP del client condiviso. */
internal fun ServerSwitcher.clearCache(): Result<Unit> = runCatching {
    // Failure is returned inside the Result instead of being thrown.
    http.cache.clear()
}
