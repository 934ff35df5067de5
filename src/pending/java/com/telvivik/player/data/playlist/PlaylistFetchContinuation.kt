package com.telvivik.player.data.playlist

import app.data.model.Playlist
import com.telvivik.player.data.repository.EpgRefreshRepository

private suspend fun PlaylistImporter.fetchPlaylist(key: String, playlist: Playlist, url: String) {
    // The key is removed only after the refresh finishes or fails, so a second fetch under the
    // same key cannot start while this one runs.
    try {
        // A failed refresh is ignored; the key is released either way.
        runCatching { (epgRepository as EpgRefreshRepository).refreshEpg(playlist.id, url) }
    } finally {
        inFlight.remove(key)
    }
}
