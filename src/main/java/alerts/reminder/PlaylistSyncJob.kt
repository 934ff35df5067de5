/*
 * Watches the set of updating playlist kinds and launches a series refresh each time it goes from
 * non-empty to empty.
 */
package alerts.reminder

import com.telvivik.player.data.playlist.PlaylistStateBus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Runs a series check each time a playlist sync finishes.
 */
class PlaylistSyncJob(
    private val source: PlaylistStateBus,
    private val seriesRepository: SeriesSync,
) {
    operator fun invoke(scope: CoroutineScope) {
        scope.launch {
            var wasUpdating: Set<String>? = null
            source.updatingKinds.collect { updatingKinds ->
                val previous = wasUpdating
                wasUpdating = updatingKinds
                // The first emission only seeds the previous set, so {"a"} then {} triggers a
                // refresh, but {} then {} does not.
                if (previous != null && previous.isNotEmpty() && updatingKinds.isEmpty()) {
                    // Launched as a child so collection continues during the refresh.
                    launch { seriesRepository.refreshSeries() }
                }
            }
        }
    }
}
