package announcement.actions

internal class AnnouncementFetchTask(
    private val repository: PlaylistSection,
) {
    /**
     * The collector is built inside runExclusive, so it never overlaps other exclusive work on a.
     */
    suspend fun run() {
        repository.a.runExclusive { SettingsCollector(repository.a) }
    }
}
