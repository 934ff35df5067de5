package alerts.reminder

/**
 * A followed (favourite) series: its key "<playlist>:series:<id>", its title, and the uid of its
 * last watched episode ("<key>:ep:<episode id>"), if any.
 */
data class FollowedSeries(val key: String, val title: String, val episodeKey: String?)
