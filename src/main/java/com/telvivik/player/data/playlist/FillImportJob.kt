package com.telvivik.player.data.playlist

import app.xtream.XtreamApi
import app.xtream.XtreamUrlBuilder
import kotlinx.coroutines.coroutineScope

/**
 * Runs the VOD, Series and EPG imports for [pid] and waits for all of them.
 * Afterwards, even on failure, the VOD and SERIES flags are cleared and
 * [fillKey] is dropped from the pending fills.
 */
internal suspend fun PlaylistImporter.fillImport(
    fillKey: String,
    api: XtreamApi,
    urls: XtreamUrlBuilder,
    pid: Long,
    user: String,
    pass: String,
) {
    // coroutineScope waits for all three launched children, not just the returned EPG job.
    try { coroutineScope { importAll(this, api, urls, pid, user, pass) } }
    finally {
        // Cleared here as well because a VOD failure skips the per-job cleanup.
        progress.setKindUpdating("VOD", false)
        progress.setKindUpdating("SERIES", false)
        // Runs last, so the key stays pending until both flags are down.
        bgJobs.remove(fillKey)
    }
}
