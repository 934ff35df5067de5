package app.data.model


/**
 * A download row with its metadata and transfer state.
 */
data class Download(
    val id: Long,
    /** Kind of content, e.g. "EPISODE". */
    val kind: String,
    val playlistId: Long,
    val uid: String,
    val title: String,
    val subtitle: String?,
    val seriesTitle: String?,
    val season: Int?,
    val episode: Int?,
    val imageUrl: String?,
    val durationSec: Long,
    val sizeBytes: Long,         // 0 when unknown
    val bytesDone: Long,
    val status: DownloadStatus,
    val error: String?,
    val createdAtSec: Long,
    val completedAtSec: Long?,
    val expiresAtSec: Long?,
    val container: String,
    /** Transfer speed and estimated time left. */
    val bytesPerSec: Long,
    val etaSec: Long?,
) {
    /**
     * The fraction is clamped to 0..1, so a bytesDone above sizeBytes still reads 1. An unknown
     * size of 0 gives 0 instead of dividing by zero. For example, 50 of 200 bytes gives 0.25.
     */
    val progress: Float
        get() = if (sizeBytes > 0) (bytesDone.toFloat() / sizeBytes).coerceIn(0f, 1f) else 0f
    /**
     * This is an exact, case-sensitive match against "EPISODE".
     */
    val isEpisode: Boolean get() = kind == "EPISODE"
}
