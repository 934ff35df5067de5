package com.telvivik.player.data.playlist

import android.util.Log
import app.data.model.Playlist
import app.data.model.PlaylistType
import app.xtream.XtreamUrlBuilder
import java.util.concurrent.CancellationException

/**
 * Refreshes one content kind of a playlist. On a `CancellationException` the kind flag is reset and
 * the exception rethrown; other failures are logged and the flag is reset. On a clean finish the
 * sync is stamped.
 */
internal suspend fun PlaylistImporter.refreshPlaylistJob(
    kind: String,
    playlist: Playlist,
    pid: Long,
    key: String,
) {
    // Set before any work so the flag is up for the whole refresh; every exit path clears it.
    progress.setKindUpdating(kind, true)
    try {
        if (playlist.type == PlaylistType.XTREAM) {
            // Missing credentials become empty strings so the URL builder and sync calls always
            // get non-null values.
            val u = playlist.username ?: ""
            val p = playlist.password ?: ""
            // Per-playlist client built from the playlist's own URL.
            val xtream = xtreamFactory.createApi(playlist.url)

            // Provider endpoints come from the playlist row.
            val urls = XtreamUrlBuilder(playlist.url, username = u, password = p)
            when (kind) {
                "VOD" -> {
                    importVod(xtream, urls, pid, u, p)
                }

                "SERIES" -> {
                    importSeries(xtream, urls, pid, u, p)
                }

                else -> {
                    importLive(xtream, urls, pid, u, p) {}
                    // Non-fatal: a failed guide must not fail the live channels that just loaded.
                    try {
                        // Runs only after live channels synced, using the guide URL built from the
                        // same credentials.
                        epgRepository.refreshEpg(pid, urls.epgUrl())
                    } catch (e: Throwable) {
                        // guide stays empty until the next sync
                    }
                }
            }
        } else {
            // Non-Xtream playlists are re-imported from their stored source.
            importPlaylist(playlist)
        }
        // Only stamped when the sync finished without throwing; a logged failure leaves the
        // previous sync time.
        markUpdated(pid)
    } catch (e: CancellationException) {

        // Cancellation: reset the flag and rethrow without logging.
        progress.setKindUpdating(kind, false)
        // Releasing the key here lets a later refresh for the same key start after a cancelled
        // one.
        bgJobs.remove(key)
        throw e
    } catch (e: Throwable) {
        // Failures are logged; the flag is reset below.
        Log.w("PlaylistImporter", "$kind refresh failed", e)
    }
    // Reached after success and after a logged failure, so the kind flag and in-flight key are
    // always released except on cancellation.
    progress.setKindUpdating(kind, false)
    bgJobs.remove(key)
}
