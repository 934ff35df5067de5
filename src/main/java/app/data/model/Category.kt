package app.data.model

/**
 * A category is scoped to one source through playlistId, which defaults to 0 when no source is
 * given.
 */
data class Category(
    val id: String,
    val name: String,
    val channelCount: Int = 0,
    val isLocked: Boolean = false,
    /** Which source this belongs to. */
    val playlistId: Long = 0,
    /** Source name, if known. */
    val playlistName: String? = null,
)
