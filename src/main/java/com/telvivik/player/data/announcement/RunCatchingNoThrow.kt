package com.telvivik.player.data.announcement

/** Runs [block] and gives its value, or null when it throws. */
internal inline fun <T> runCatchingNoThrow(block: () -> T): T? =
    try { block() } catch (_: Throwable) { null }
