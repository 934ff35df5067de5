/*
 * Runs a SettingsCollector, built over the repository's announcementManager, through that same
 * manager's runExclusive.
 */
package announcement.actions

internal class AnnouncementFetchTask(
    private val repository: CatchupRepository,
) {
    suspend fun run() {
        repository.announcementManager.runExclusive(com.telvivik.player.data.announcement.SettingsCollector(repository.announcementManager)::invoke)
    }
}
