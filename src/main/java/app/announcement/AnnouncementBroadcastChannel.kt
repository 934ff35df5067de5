/*
 * Describes one channel that carries an announced event, with an integer priority, a primary flag
 * and optional channel and playlist ids.
 */
package app.announcement

data class AnnouncementBroadcastChannel(
    val channelName: String,
    val channelLogo: String,
    val channelCategory: String,
    val country: String,
    val language: String,
    val provider: String,
    val channelId: String?,
    val playlistId: String?,
    val priority: Int,
    val isPrimary: Boolean
)
