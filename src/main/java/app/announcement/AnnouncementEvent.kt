/*
 * Describes an event tied to an announcement, with optional start and end times in seconds, a
 * timezone string, a live flag and its broadcast channels.
 */
package app.announcement

data class AnnouncementEvent(
    val eventId: String,
    val eventTitle: String,
    val eventSubtitle: String,
    val eventDescription: String,
    val eventDateTimeSec: Long?,
    val eventEndDateTimeSec: Long?,
    val timezone: String,
    val category: String,
    val isLiveNow: Boolean,
    val reminderEnabled: Boolean,
    val broadcastChannels: List<AnnouncementBroadcastChannel>
)
