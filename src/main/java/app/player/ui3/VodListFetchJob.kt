/*
 * Runs one film search for a query and the active playlist ids, and raises the owner's loading
 * flag for the duration of the call.
 */
package app.player.ui3

import app.data.model.Channel

/**
 * The film search behind VodListViewModel.searchNativeResults, as SeriesLoader is for series: an
 * empty list for a blank query, no active playlist or a failed load; the loading flag is up meanwhile.
 */
class VodListFetchJob(private val owner: VodListViewModel) {
    suspend operator fun invoke(input: Pair<String, List<Long>>): List<Channel> {
        val (query, playlistIds) = input
        // Returns before touching the flag, so a blank query never shows loading. The playlist ids
        // only gate the search; the call itself gets the type, the query and a limit of 60.
        if (query.isBlank() || playlistIds.isEmpty()) return emptyList()
        owner.loadingState.value = true
        val result = try {
            owner.preferences.search("VOD", query, 60)
        } catch (e: Throwable) {
            emptyList()
        }
        owner.loadingState.value = false
        return result
    }
}
