package app.data.model

/**
 * Detalhes de um filme.
 */
data class MovieDetails(
    val plot: String?,
    val genre: String?,
    val rating: String?,
    val year: String?,
    val durationSec: Long,
    val backdropUrl: String?,
    val posterUrl: String?,
    val trailerUrl: String?,
    val director: String?,
    val cast: String?,
)
