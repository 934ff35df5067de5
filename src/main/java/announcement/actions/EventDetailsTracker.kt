/*
 * When invoked, submits the event-details-opened answer to the host's announcement manager.
 */
package announcement.actions

class EventDetailsTracker(
    private val host: CatchupRepository
) {
    suspend operator fun invoke() {
        host.announcementManager.submitAnswer("EVENT_DETAILS_OPENED")
    }
}
