/*
 * Schedules a reminder for an announcement's event through the action router; on success it sets
 * reminderSet in the UI state and sends an acknowledgement.
 */
package announcement.actions

import app.announcement.ReminderOffset as ChannelMatch
import app.announcement.AnnouncementEvent as EventData
import app.announcement.Announcement as PpvItem

internal suspend fun AnnouncementViewModel.scheduleReminderFor(
    item: PpvItem,
    event: EventData,
    relatedChannel: ChannelMatch,
    onComplete: (Boolean) -> Unit
) {
    // A thrown error and a null result both end up as null, so either one counts as failure.
    val reminder = runCatching {
        actionRouter.scheduleReminder(event, item.id, relatedChannel)
    }.getOrNull()

    if (reminder != null) {
        uiState.value = uiState.value.copy(reminderSet = true)
        repository.sendAcknowledgement(item.id, "REMINDER_SET")
    }
    onComplete(reminder != null)
}
