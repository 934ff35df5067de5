/*
 * Holds one announcement's text, display and dismissal flags, optional schedule in seconds, media
 * and optional event; imageUrl and hasPpvEvent are worked out from these fields on each read, not
 * stored.
 */
package app.announcement

data class Announcement(
    val id: String,
    val title: String,
    val message: String,
    val type: AnnouncementKind,
    val priority: AnnouncementPriority,
    val contentVersion: Int,
    val dismissBehavior: DismissBehavior,
    val requiresAcknowledgement: Boolean,
    val blocking: Boolean,
    val dismissible: Boolean,
    val actionLabel: String,
    val actionDeepLink: String,
    val startsAtSec: Long?,
    val expiresAtSec: Long?,
    val media: List<AnnouncementMedia>,
    val event: AnnouncementEvent?
) {
    // Banner first, then the primary item, then whatever comes first.
    val imageUrl: String?
        get() = media.firstOrNull { it.type == MediaType.BANNER }?.url
            ?: media.firstOrNull { it.isPrimary }?.url
            ?: media.firstOrNull()?.url

    /**
     * False for a PPV_EVENT announcement whose event is null, so callers can read event fields
     * once this is true.
     */
    val hasPpvEvent: Boolean
        get() = type == AnnouncementKind.PPV_EVENT && event != null
}
