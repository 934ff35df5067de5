/*
 * Records a recent SERIES entry with its local and server ids in the owner's local store.
 */
package app.series

class SeriesCacheSaver(private val owner: SeriesViewModel2, private val localId: String, private val serverId: String) {
    suspend fun run() {
        owner.localStore.addRecent("SERIES", localId, serverId)
    }
}
