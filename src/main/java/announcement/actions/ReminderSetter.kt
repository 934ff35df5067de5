/*
 * Schedules a reminder for one event occurrence and then passes the outcome to the callback. Only
 * on success does it set the host's reminder flag and submit a reminder-set answer.
 */
package announcement.actions

import app.announcement.Announcement
import app.announcement.AnnouncementEvent
import app.announcement.ReminderOffset

class ReminderSetter(
    private val host: CatchupRepository,
    private val callback: (Boolean) -> Unit,
    private val sourceRef: AnnouncementEvent,
    private val actionSpec: Announcement,
    private val optionSpec: ReminderOffset
) {
    suspend operator fun invoke() {
        // A null result from the scheduler or any thrown error counts as failure.
        val success = runCatching {
            host.reminderScheduler.scheduleReminder(
                event = sourceRef,
                occurrenceId = actionSpec.id,
                item = optionSpec
            ) != null
        }.getOrDefault(false)
        if (success) {
            host.reminderFlow.value = true
            host.announcementManager.submitAnswer("REMINDER_SET")
        }
        callback.invoke(success)
    }
}
