/*
 * Pairs an announcement with its read, acknowledged and reminder flags.
 */
package app.announcement

data class AnnouncementCenterItem(
    val announcement: Announcement,
    val isRead: Boolean,
    val isAcknowledged: Boolean,
    val reminderSet: Boolean
)
