package com.telvivik.player.data.download

/** Rules and option lists for offline downloads. */
object DownloadSettings {
    private val STREAMING = listOf(".m3u8", ".mpd", ".ism", ".m3u")
    private val CONTAINERS = listOf("mp4", "mkv", "avi", "mov", "ts", "m4v", "webm", "flv", "wmv", "mpg", "mpeg")

    /** A plain http(s) file; playlists and manifests (HLS, DASH, Smooth) can't be saved as one file. */
    fun isDirectDownloadable(url: String): Boolean {
        val lower = url.trim().lowercase()
        if (!lower.startsWith("http://") && !lower.startsWith("https://")) return false
        val path = lower.substringBefore('?').substringBefore('#')
        return STREAMING.none { path.endsWith(it) }
    }

    /** The container named by the URL's extension, "mp4" when it names none we know. */
    fun normalizeExtension(url: String): String {
        val ext = url.substringBefore('?').substringBefore('#').substringAfterLast('/').substringAfterLast('.', "").lowercase()
        return if (ext in CONTAINERS) ext else "mp4"
    }

    /** Whether the bytes still to come ([totalBytes] - [doneBytes], 0 when unknown) leave [minFreeBytes] free. */
    fun hasEnoughFreeSpace(availableBytes: Long, doneBytes: Long, totalBytes: Long, minFreeBytes: Long): Boolean =
        availableBytes - maxOf(0L, totalBytes - doneBytes) >= minFreeBytes

    /** Whole days until [expiresAtSec] (rounded up), null when there is no expiry. */
    fun daysUntilExpiry(nowSec: Long, expiresAtSec: Long?): Long? {
        expiresAtSec ?: return null
        val left = expiresAtSec - nowSec
        return if (left <= 0) 0 else (left + 86399) / 86400
    }

    fun getKeepDaysOptions(): List<Int> = listOf(7, 14, 30, 60, 90)

    fun getMinFreeGbOptions(): List<Int> = listOf(1, 2, 5, 10)
}
