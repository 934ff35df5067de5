package app.series

/**
 * Fetches metadata for the given series key; the result and any failure are ignored.
 */
class MetadataFetcher(private val owner: SeriesViewModel3, private val str: String) {
    /**
     * A failed fetch is swallowed so the calling coroutine keeps running.
     */
    suspend fun invoke() {
        try {
            owner.metadataEnricher.fetchBackdropUrl(str)
        } catch (e: Throwable) {
        }
    }
}
