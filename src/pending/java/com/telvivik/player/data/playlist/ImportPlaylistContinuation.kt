package com.telvivik.player.data.playlist

import app.data.model.LoadError
import app.data.model.Outcome
import app.data.model.Playlist
import kotlinx.coroutines.CancellationException

// Imports a playlist according to its type; any failure other than cancellation
// becomes a LoadError.
internal suspend fun PlaylistImporter.importPlaylist(playlist: Playlist): Outcome = try {
    prepareImport(playlist.id)
    when (playlist.type) {
        PlaylistType.M3U -> importM3u(playlist)
        PlaylistType.XTREAM, PlaylistType.STALKER -> importPortal(this, playlist)
    }
} catch (e: CancellationException) {
    // Cancellation is rethrown so the coroutine still cancels instead of reporting a LoadError.
    throw e
} catch (t: Throwable) {
    // A null message falls back to fixed text.
    LoadError(message = t.message ?: "Import failed")
}
