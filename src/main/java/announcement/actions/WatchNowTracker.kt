/*
 * Submits the watch-now answer and then the channel-click answer, in that order, then dismisses
 * the current announcement.
 */
package announcement.actions

class WatchNowTracker(
    private val host: CatchupRepository
) {
    suspend operator fun invoke() {
        host.announcementManager.submitAnswer("WATCH_NOW_CLICKED")
        host.announcementManager.submitAnswer("CHANNEL_CLICKED")
        host.announcementManager.dismissCurrent()
    }
}
