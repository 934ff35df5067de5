/*
 * Asks the repository's announcementManager to reload its queue, passing the refresh and notify
 * flags unchanged.
 */
package announcement.actions

internal class AnnouncementSaveTask(
    private val repository: CatchupRepository,
    private val refresh: Boolean,
    private val notify: Boolean,
) {
    suspend fun run() {
        repository.announcementManager.reloadQueue(refresh, notify)
    }
}
