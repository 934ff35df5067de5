/*
 * Describes one channel in a source through playlistId, with nullable number, logo, category and
 * EPG fields but a required name and streamUrl.
 */
package app.data.model

data class Channel(
    val id: String,
    val playlistId: Long,
    val number: Int?,
    val name: String,
    val logoUrl: String?,
    val streamUrl: String,
    val categoryId: String?,
    val categoryName: String?,
    val epgChannelId: String?,
    val isFavorite: Boolean,
    val isHidden: Boolean,
    val sortIndex: Long,
    val originalName: String,
    val categoryLabel: String?,
    val catchupDays: Int,
)
