/*
 * Asks the owner's local store to clear its SERIES entries.
 */
package app.series

class SeriesCacheClearer(private val owner: SeriesViewModel2) {
    suspend fun run() {
        owner.localStore.clearKind("SERIES")
    }
}
