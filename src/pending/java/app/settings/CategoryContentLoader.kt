/*
 * Counts each playlist's LIVE, VOD and SERIES content through the view model's content repository,
 * then emits the result once as a map keyed by playlist id.
 */
package app.settings

import app.data.model.Playlist
import kotlinx.coroutines.flow.FlowCollector

class CategoryContentLoader(
    private val sourceRepository: DashboardViewModel,
    private val items: List<Playlist>
) {
    // Emits per-playlist counts; a playlist whose lookups fail gets all-zero counts.
    suspend operator fun invoke(collector: FlowCollector<Map<Long, ComposeHostView>>) {
        // Only one emission is made, and with duplicate playlist ids associate keeps the entry
        // built last.
        collector.emit(items.associate { item ->
            item.id to runCatching {
                // All three lookups share one runCatching, so a failure in any of them discards
                // the counts already fetched.
                val playlist = sourceRepository.contentRepository.countByType(item.id, "LIVE")
                val vod = sourceRepository.contentRepository.countByType(item.id, "VOD")
                val series = sourceRepository.contentRepository.countByType(item.id, "SERIES")
                // episodeCount is 0 here even when every lookup succeeds.
                ComposeHostView(
                    liveCount = playlist,
                    vodCount = vod,
                    seriesCount = series,
                    episodeCount = 0
                )
            }.getOrDefault(
                ComposeHostView(
                liveCount = 0,
                vodCount = 0,
                seriesCount = 0,
                episodeCount = 0
            )
            )
        })
    }
}
