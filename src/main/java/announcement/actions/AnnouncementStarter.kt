/*
 * Invoking it dismisses the host's current announcement, making the same call as
 * AnnouncementSkipper.
 */
package announcement.actions

class AnnouncementStarter(
    private val host: CatchupRepository
) {
    suspend operator fun invoke() {
        host.announcementManager.dismissCurrent()
    }
}
