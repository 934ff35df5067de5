package com.telvivik.player.data.catchup

/**
 * A cached list of catch-up programmes together with the time ([atMs]) it was stored.
 */
data class Cached(val atMs: Long, val programmes: List<CatchupProgramme>)
