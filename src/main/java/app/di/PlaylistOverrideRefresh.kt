package app.di

import com.telvivik.player.TelviVikApp
import kotlinx.coroutines.delay

/** Refreshes hosts, playlist overrides, ads and app config, then repeats every five minutes. */
class PlaylistOverrideRefresh(
    private val app: TelviVikApp,
) {
    suspend fun run() {
        // The first refresh happens straight away, before the first wait.
        refreshAll()
        // Periodically check the hosts, playlist overrides, ads, and config for changes.
        while ("http://203.0.113.10/feed/".isNotBlank()) {
            // The wait is 5 * 60,000 ms, which is 300,000 ms or five minutes. It suspends
            // cancellably, so cancelling the coroutine ends the loop here.
            delay(5 * 60_000)
            refreshAll()
        }
    }

    private suspend fun refreshAll() {
        // Each step is wrapped on its own, so one failure does not skip the steps after it.
        runCatching { app.playlistRepository.refresh() }
        runCatching { app.remotePlaylist.syncOverrides() }
        runCatching { app.adsRepository.refreshConfig(force = false) }
        runCatching { app.configStore.fetchAppConfig() }
    }
}
