/*
 * Per-announcement record of the seen content version, nullable timestamps in seconds for each
 * user action, and a show count.
 */
package app.announcement

data class AnnouncementLocalState(
    val announcementId: String,
    val seenContentVersion: Int,
    val seenAtSec: Long?,
    val readAtSec: Long?,
    val dismissedAtSec: Long?,
    val acknowledgedAtSec: Long?,
    val actionClickedAtSec: Long?,
    val lastShownAtSec: Long?,
    val showCount: Int
)
