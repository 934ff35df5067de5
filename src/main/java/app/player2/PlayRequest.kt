/*
 * Holds the stream address, display titles, series artwork and progress key for one playback.
 */
package app.player2

internal data class PlayRequest(
    val streamUrl: String,
    val title: String,
    val subtitle: String?,
    val progressUid: String,
    val seriesTitle: String?,
    val seriesImageUrl: String?
)
