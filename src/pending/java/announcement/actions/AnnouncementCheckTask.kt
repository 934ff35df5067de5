package announcement.actions

internal class AnnouncementCheckTask(
    private val repository: PlaylistSection,
) {
    /**
     * Runs within runExclusive on a, the same guard used by the fetch task.
     */
    suspend fun run() {
        repository.a.runExclusive { ShowAnnouncementCollector(repository.a) }
    }
}
