/*
 * Declares each launcher row once, pairing the key it is published under with its display title,
 * which is fixed English text rather than a resource.
 */
package app.homescreen

/** The launcher rows (preview channels) the app publishes, in order; [id] is the channel's provider id. */
enum class Category(val id: String, val title: String) {
    CONTINUE_WATCHING("continue_watching", "Continue watching"),
    LATEST_MOVIES("latest_movies", "Latest movies"),
    LATEST_SERIES("latest_series", "Latest series"),
    FAVORITE_CHANNELS("favorite_channels", "Favourite channels"),
    RECENT_CHANNELS("recent_channels", "Recent channels"),
    DVR("dvr", "Recordings"),
}
