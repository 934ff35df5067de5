package com.telvivik.player.data.catchup

import android.util.Log
import com.telvivik.player.data.playlist.PlaylistImporter
import com.telvivik.player.data.playlist.liveArchiveCatchUp
import com.telvivik.player.data.settings.SettingsRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Mutex
import app.data.model.PlaylistType
import com.telvivik.player.data.repository.PlaylistRepository

/**
 * Background catch-up back-fill. Every Xtream playlist not yet recorded in the settings' back-filled
 * set gets its catch-up data prefetched, then is recorded so a later pass skips it.
 */
class CatchupBackfill(
    private val playlistRepository: PlaylistRepository,
    private val importer: PlaylistImporter,
    private val settings: SettingsRepository,
) {

    // Whether a back-fill pass is currently in progress.
    private val _running = MutableStateFlow(false)
    val running: StateFlow<Boolean> = _running.asStateFlow()

    private val lock = Mutex()

    /**
     * Runs one back-fill pass. Passes are serialized: a call made while another pass is running waits
     * for it to finish and then runs its own.
     */
    suspend fun backfill() {
        // Held for the whole pass, including the settings reads, so two passes never prefetch the
        // same playlist twice.
        lock.lock()
        try {
            runPass()
        } finally {
            lock.unlock()
        }
    }

    private suspend fun runPass() {
        // Read inside the lock, so a pass that waited sees the ids the previous pass just recorded
        // and skips them.
        val cached = settings.getCatchupPositionIds()
        // A failing playlist query is treated as having no playlists.
        val playlists = runCatching {
            // Takes only the first emission, so the pass works on a snapshot and does not follow
            // later playlist changes.
            playlistRepository.observeSettings().first()
        }.getOrDefault(emptyList())

        val toRefresh = playlists.filter { it.type == PlaylistType.XTREAM && it.id !in cached }
        // Nothing to do leaves running false, so observers never see a flicker for an empty pass.
        if (toRefresh.isEmpty()) return

        _running.value = true
        try {
            for (playlist in toRefresh) {
                // A failing playlist is not recorded (so a later pass retries it) and does not abort
                // the ones still to come.
                runCatching { importer.liveArchiveCatchUp(playlist) }
                    .onSuccess { settings.markCatchupRefreshed(playlist.id) }
                    .onFailure { error ->
                        Log.w(TAG, "catch-up back-fill failed for playlist ${playlist.id}: ${error.javaClass.simpleName}")
                    }
            }
        } finally {
            // Reset in finally so running returns to false even when the pass is cancelled or
            // throws.
            _running.value = false
        }
    }

    private companion object {
        const val TAG = "CatchupBackfill"
    }
}
