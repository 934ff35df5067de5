/*
 * Asks the metadata repository for a backdrop URL, ignoring the result and any error.
 */
package app.player.ui3

suspend fun FetchMetadataSafelyContinuation(owner: VodViewModel, path: String) {
    try {
        val result = owner.metadataRepository.fetchBackdropUrl(path) as String
    } catch (e: Throwable) {
    }
}
