package app.player2

/** A selectable audio or text/subtitle track. */
data class TrackOption(
    val id: String,
    val label: String,
    val language: String?,
    val selected: Boolean,
)
