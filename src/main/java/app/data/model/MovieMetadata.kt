/*
 * Holds movie metadata in which most single values are nullable, and formats the rating for
 * display.
 */
package app.data.model

import java.util.Locale

data class MovieMetadata(
    val uid: String,
    val imdbId: String?,
    val title: String?,
    val year: Int?,
    val runtimeSec: Long?,
    val rating: Double?,
    val voteCount: Long?,
    val genres: List<String>,
    val plot: String?,
    val posterUrl: String?,
    val backdropUrl: String?,
    val directors: List<String>,
    val writers: List<String>,
    val cast: List<String>,
    val countries: List<String>,
    val languages: List<String>,
) {
    /**
     * A null or non-positive rating gives null; otherwise one decimal with a dot separator under
     * Locale.US, so 8.0 gives "8.0".
     */
    fun formatRating(): String? = rating?.takeIf { it > 0 }?.let { "%.1f".format(Locale.US, it) }
}
