/*
 * Starts the VOD import, the Series import and the EPG refresh as sibling coroutines in the given
 * scope and returns without waiting. Series and EPG errors are caught and logged, while VOD errors
 * reach the scope.
 */
package com.telvivik.player.data.playlist

import android.util.Log
import app.xtream.XtreamApi
import app.xtream.XtreamUrlBuilder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal fun PlaylistImporter.importAll(
    scope: CoroutineScope,
    api: XtreamApi,
    urls: XtreamUrlBuilder,
    pid: Long,
    user: String,
    pass: String,
): Job {
    scope.launch { importVod(api, urls, pid, user, pass) }
    scope.launch {
        try {
            importSeries(api, urls, pid, user, pass)
        } catch (t: Throwable) {
            Log.w("PlaylistImporter", "Series import incomplete", t)
        } finally { progress.setKindUpdating("SERIES", false) }
    }
    // Only the EPG job is returned, so a holder of it tracks just the refresh.
    return scope.launch {
        try {
            epgRepository.refreshEpg(pid, urls.epgUrl())
        } catch (t: Throwable) {
            Log.w("PlaylistImporter", "EPG refresh failed", t)
        }
    }
}
