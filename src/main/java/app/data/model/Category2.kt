package app.data.model

/** Which sections the home screen shows (AppSettings.homeScreen). */
data class Category2(
    val enabled: Boolean,
    val continueWatching: Boolean,
    val movies: Boolean,
    val tvShows: Boolean,
    val favorites: Boolean,
    val recentlyAdded: Boolean,
    val dvrRecordings: Boolean,
    val hideLockedContent: Boolean,
)
