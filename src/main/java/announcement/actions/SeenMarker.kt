/*
 * Fills host state for an announced event with its matched broadcast channels and whether a
 * reminder exists, then submits a seen answer.
 */
package announcement.actions

import app.announcement.AnnouncementEvent

class SeenMarker(
    private val host: CatchupRepository,
    private val request: AnnouncementEvent
) {
    suspend operator fun invoke() {
        // A failing lookup falls back to an empty list or false, so both flows are still set.
        val channels = runCatching { host.channelMatcher.matchAll(request.broadcastChannels) }
            .getOrDefault(emptyList())
        host.channelsFlow.value = channels
        val hasReminder = runCatching {
            host.reminderScheduler.hasReminder(request.eventId)
        }.getOrDefault(false)
        host.reminderFlow.value = hasReminder
        runCatching { host.announcementManager.submitAnswer("SEEN") }
    }
}
