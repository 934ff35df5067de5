/*
 * Loads every episode of a series and keeps only the first 20 in the episode state. It flags
 * whether more than 20 exist and passes whether the list is empty to requestFocus.
 */
package app.series

import androidx.compose.runtime.MutableState
import app.compose.keys.FocusRequestController

class EpisodeListUpdater(
    private val repository: SeriesViewModel3,
    private val seriesId: String,
    private val cacheStore: FocusRequestController,
    private val hasMoreState: MutableState<Boolean>,
    private val episodesState: MutableState<List<Any?>?>
) {
    suspend fun run() {
        val allEpisodes = repository.loadEpisodes(seriesId)
        // With exactly 20 episodes there is no more; with 21 there is.
        val more = allEpisodes.size > 20
        hasMoreState.value = more
        cacheStore.requestFocus(allEpisodes.isEmpty())
        episodesState.value = allEpisodes.take(20)
    }
}
