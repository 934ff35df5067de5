/*
 * Names what the metadata fetch needs: a fetcher and the uid it is called with.
 */
package app.movies

/** The movie detail that app.flow.SuspendAdapter kind 15 fetches metadata for, written from that caller. */
interface MovieDetailViewModel {
    val metadataRepository: MetadataFetcher
    val uid: String

    interface MetadataFetcher {
        suspend fun fetch(uid: String)
    }
}
