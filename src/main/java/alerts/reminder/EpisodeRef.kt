/*
 * Identifies an episode by id, season and number; addedSec may be absent.
 */
package alerts.reminder

internal data class EpisodeRef(
    val id: String,
    val season: Int,
    val number: Int,
    val addedSec: Long?
)
