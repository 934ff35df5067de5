package app.announcement

/**
 * A scheduled reminder for an event.
 *
 * @param eventId           id of the event.
 * @param announcementId    the source announcement.
 * @param eventTitle        title of the event.
 * @param eventDateTimeSec  time of the event itself, in seconds.
 * @param fireAtSec         time when the reminder should fire, in seconds.
 * @param offset            which offset produced this reminder.
 */
internal data class EventReminder(
    val eventId: String,
    val announcementId: String,
    val eventTitle: String,
    val eventDateTimeSec: Long,
    val fireAtSec: Long,
    val offset: ReminderOffset,
)
