/*
 * Passes the current wall-clock time to credentialsSource.recordStall on each sync.
 */
package app.player2

internal class TimestampSyncJob(
    private val repository: PlaybackFactory
) {
    suspend fun sync() {
        repository.credentialsSource.recordStall(System.currentTimeMillis())
    }
}
