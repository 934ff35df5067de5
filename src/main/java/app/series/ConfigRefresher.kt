/*
 * Resolves the owner's series timestamp through its repository, swallowing any failure.
 */
package app.series

class ConfigRefresher(private val owner: SeriesViewModel) {
    suspend fun invoke() {
        try {
            owner.seriesRepository.resolveSeriesTimestamp(owner.seriesId)
        } catch (e: Throwable) {}
    }
}
