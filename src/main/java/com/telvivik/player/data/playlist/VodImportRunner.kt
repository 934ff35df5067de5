/*
 * Runs the VOD import and logs any failure as a warning instead of rethrowing. The VOD updating
 * flag on progress is cleared in either case.
 */
package com.telvivik.player.data.playlist

import android.util.Log
import app.xtream.XtreamApi
import app.xtream.XtreamUrlBuilder

private suspend fun PlaylistImporter.runVodImport(
    api: XtreamApi,
    urls: XtreamUrlBuilder,
    pid: Long,
    user: String,
    pass: String,
) {
    try {
        runCatching { importVod(api, urls, pid, user, pass) }
            .onFailure { Log.w("PlaylistImporter", "VOD import incomplete", it) }
    } finally {
        progress.setKindUpdating("VOD", false)
    }
}
