package app.data.model

/** Watch progress of one title, as [com.telvivik.player.data.repository.ContentRepository] hands it out; updatedAtSec in epoch seconds. */
data class Timing(
    val uid: String,
    val positionMs: Long,
    val durationMs: Long,
    val updatedAtSec: Long
)
