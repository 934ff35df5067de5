/*
 * When invoked, dismisses the host's current announcement through its announcement manager.
 */
package announcement.actions

class AnnouncementSkipper(
    private val host: CatchupRepository
) {
    suspend operator fun invoke() {
        host.announcementManager.dismissCurrent()
    }
}
