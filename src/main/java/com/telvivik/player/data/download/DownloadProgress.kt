package com.telvivik.player.data.download

/** Live transfer figures of the row being downloaded. */
data class DownloadProgress(
    val id: Long,
    val bytesDone: Long,
    val totalBytes: Long,
    val speedBps: Long,
    val etaSec: Long?,
)
