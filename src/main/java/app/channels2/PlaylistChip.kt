package app.channels2

/** A playlist's id and name as shown on a chip. */
data class PlaylistChip(val id: Long, val name: String)
