package app.channels2

/**
 * A category row of the live channel browser. [id] is the category key ("playlistId\u001fname");
 * the "All Channels" row has none.
 */
data class CategoryUi(
    @JvmField val id: String?,
    @JvmField val name: String,
    @JvmField val channelCount: Int,
    @JvmField val isLocked: Boolean,
    @JvmField val playlistName: String?,
    @JvmField val isFavorite: Boolean,
)
