package stats

/**
 * Disk and queue figures of the offline downloads, as DownloadStatsCollector builds them: bytes
 * used by the downloads directory, bytes available and total on its volume, and the number of
 * rows in all, active (downloading or queued) and ready.
 */
data class DownloadStats(
    val usedBytes: Long,
    val availableBytes: Long,
    val totalBytes: Long,
    val itemCount: Int,
    val activeCount: Int,
    val readyCount: Int,
)
