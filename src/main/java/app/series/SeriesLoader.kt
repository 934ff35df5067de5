/*
 * Searches series metadata for a non-blank query when channels exist, raising the owner's
 * searching flag during the call and returning an empty list on failure.
 */
package app.series

import app.data.model.Channel

class SeriesLoader(private val owner: SeriesViewModel2) {
    suspend operator fun invoke(input: Pair<String, List<Channel>>): List<*> {
        val query = input.first
        val items = input.second
        if (query.isBlank() || items.isEmpty()) {
            return emptyList<Any>()
        }
        val searching = owner.searchingState
        searching.value = true
        var result: List<*> = emptyList<Any>()
        try {
            result = owner.metadataRepository.search("SERIES", query, 60)
        } catch (e: Throwable) {
            // a failed load leaves the result empty
        }
        // Cleared after the try, so the flag also resets when the search throws.
        searching.value = false
        return result
    }
}
