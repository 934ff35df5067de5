/*
 * Runs a ShowAnnouncementCollector, built over the repository's announcementManager, through that
 * manager's runExclusive.
 */
package announcement.actions

internal class AnnouncementCheckTask(
    private val repository: CatchupRepository,
) {
    suspend fun run() {
        repository.announcementManager.runExclusive(com.telvivik.player.data.announcement.ShowAnnouncementCollector(repository.announcementManager)::invoke)
    }
}
