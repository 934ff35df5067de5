/*
 * Emits an endless stream of home UI states with live, VOD and series counts: first a
 * snapshot-based state flagged as updating, then, on each pass, fresh counts that are saved and
 * emitted as not updating. The three local counters persist across passes and hold the last
 * accepted counts.
 */
package app.home

import app.data.model.Playlist as PlaylistCardUi
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun HomeViewModel.ContentCountPoller(
    states: List<PlaylistCardUi>,
    activatedId: String?,
    targetId: Set<String>,
): Flow<HomeUiState> = flow {
    announcements = states
    var channelPumpSignal = 0
    var fadeClock = 0
    var stagger   = 0

    suspend fun loadInitialSnapshot() {
        // With no playlists, no cached state is emitted and the counters start at 0.
        if (states.isEmpty()) return
        val snapshot = homeRepository.getSnapshot()
        if (snapshot != null) {
            channelPumpSignal = snapshot.live
            fadeClock = snapshot.vod
            stagger = snapshot.series
            emit(buildUiState(states, snapshot.live, snapshot.vod, snapshot.series).copyWithUpdating(activatedId, targetId, isUpdating = true))
        }
    }

    suspend fun pollContinuously() {
        loadInitialSnapshot()
        while (true) {
            val pollStartTime = System.currentTimeMillis()
            var live  = 0
            var vod   = 0
            var series = 0

            if (states.isNotEmpty()) {
                suspend fun countFor(kind: String): Int =
                    runCatching { settingsProvider.byKind(kind) }.getOrDefault(0)
                live   = countFor("LIVE")
                vod    = countFor("VOD")
                series = countFor("SERIES")
            }

            val pollEndTime  = System.currentTimeMillis()

            // Keep the previous counts when every fetch came back zero but earlier counts were positive.
            if (states.isEmpty() || live != 0 || vod != 0 || series != 0 ||
                (channelPumpSignal <= 0 && fadeClock <= 0 && stagger <= 0)) {
                channelPumpSignal = live
                fadeClock = vod
                stagger    = series
                if (states.isNotEmpty()) {
                    homeRepository.saveCounts(channelPumpSignal, fadeClock, stagger)
                }
            }

            emit(
                buildUiState(states, channelPumpSignal, fadeClock, stagger)
                    .copyWithUpdating(activatedId, targetId, isUpdating = false),
            )
            // Polls every 3 s while targetId is non-empty and every 30 s otherwise. The delay also
            // lets cancellation end the loop.
            delay(if (targetId.isNotEmpty()) 3_000L else 30_000L)
        }
    }

    pollContinuously()
}
