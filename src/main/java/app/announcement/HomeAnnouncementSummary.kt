/*
 * Holds the values behind an announcement inbox summary: an unread count, a subtitle, an optional
 * latest title and an upcoming-PPV flag. Equality and hashing both cover exactly these four
 * fields, so two summaries built from the same values are interchangeable as map keys or state.
 */
package app.announcement

/**
 * Summary of the announcement inbox.
 */
class HomeAnnouncementSummary(
    val unreadCount: Int,
    val subtitle: String,
    val latestTitle: String?,
    val hasUpcomingPpv: Boolean,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HomeAnnouncementSummary) return false
        if (unreadCount != other.unreadCount) return false
        if (subtitle != other.subtitle) return false
        if (hasUpcomingPpv != other.hasUpcomingPpv) return false
        if (latestTitle != other.latestTitle) return false
        return true
    }
    /**
     * Folds the fields in the same order as equals with the usual 31 multiplier; a null
     * latestTitle adds 0.
     */
    override fun hashCode(): Int {
        var result = unreadCount
        result = 31 * result + subtitle.hashCode()
        result = 31 * result + hasUpcomingPpv.hashCode()
        result = 31 * result + (latestTitle?.hashCode() ?: 0)
        return result
    }
    override fun toString(): String = "HomeAnnouncementSummary(unreadCount=$unreadCount, " +
        "subtitle=$subtitle, hasUpcomingPpv=$hasUpcomingPpv, latestTitle=$latestTitle)"

    /**
     * A shared empty-inbox value; since equals is by value, any summary with these four values
     * compares equal to it.
     */
    companion object {
        val NO_UPDATES = HomeAnnouncementSummary(
            unreadCount = 0,
            subtitle = "No new updates",
            latestTitle = null,
            hasUpcomingPpv = false,
        )
    }
}
