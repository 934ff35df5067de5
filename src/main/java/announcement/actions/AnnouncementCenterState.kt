/*
 * Holds one immutable snapshot of the announcement center screen and derives from it the list
 * shown under the active filter and the unread count. The filtered list is rebuilt from items and
 * filter on every read, so it always matches the current copy of the state. toString shows phase
 * as a name instead of its number.
 */
package announcement.actions

import app.announcement.AnnouncementCenterItem
import app.announcement.AnnouncementFilter
import app.announcement.AnnouncementKind

data class AnnouncementCenterState(
    val phase: Int,
    val refreshing: Boolean,
    val filter: AnnouncementFilter,
    val items: List<AnnouncementCenterItem>,
    val fromCache: Boolean
) {
    /**
     * Keeps items in their original order; e.g. with filter UNREAD and items [read, unread,
     * unread] it returns the last two. Each read builds a fresh list, so callers can change it
     * without touching items.
     */
    val filteredItems: ArrayList<AnnouncementCenterItem>
        get() {
            val result = ArrayList<AnnouncementCenterItem>()
            for (item in this.items) {
                val visible = when (this.filter) {
                    AnnouncementFilter.ALL -> true
                    AnnouncementFilter.UNREAD -> !item.isRead
                    // ANNOUNCEMENTS admits several kinds at once, taken from alwaysVisibleKinds,
                    // while every other category filter matches exactly one kind.
                    AnnouncementFilter.ANNOUNCEMENTS -> alwaysVisibleKinds.contains(
                        item.announcement.type
                    )
                    AnnouncementFilter.PPV -> item.announcement.type === AnnouncementKind.PPV_EVENT
                    AnnouncementFilter.MAINTENANCE -> item.announcement.type === AnnouncementKind.MAINTENANCE
                    AnnouncementFilter.ACCOUNT -> item.announcement.type === AnnouncementKind.ACCOUNT
                    AnnouncementFilter.LICENSE -> item.announcement.type === AnnouncementKind.LICENSE
                    AnnouncementFilter.UPDATES -> item.announcement.type === AnnouncementKind.UPDATE
                }
                if (visible) {
                    result.add(item)
                }
            }
            return result
        }

    /**
     * Counts across all items and ignores the current filter, so the total stays the same when the
     * filter changes.
     */
    fun countUnread(): Int {
        var count = 0
        for (item in this.items) {
            if (!item.isRead) {
                count++
            }
        }
        return count
    }

    override fun toString(): String {
        // phase: 1 = loading, 2 = success, 3 = error
        val phaseName = when (phase) {
            1 -> "LOADING"
            2 -> "SUCCESS"
            3 -> "ERROR"
            else -> "null"
        }
        return "AnnouncementCenterState(phase=" + phaseName + ", refreshing=" + refreshing + ", filter=" + filter +
            ", items=" + items + ", fromCache=" + fromCache + ")"
    }

    companion object {
        /**
         * Exposed as a static field for Java callers; this set is the only source of the kinds the
         * ANNOUNCEMENTS filter admits.
         */
        @JvmField
        val alwaysVisibleKinds: Set<AnnouncementKind> = setOf(
            AnnouncementKind.INFO,
            AnnouncementKind.PROMOTION,
            AnnouncementKind.WARNING
        )
    }
}
