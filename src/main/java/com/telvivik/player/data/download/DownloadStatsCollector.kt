/*
 * Turns each emitted list of download rows into a DownloadStats snapshot, combining counts by
 * status with disk figures read from the manager's storage at emit time, and forwards it to the
 * wrapped downstream collector.
 */
package com.telvivik.player.data.download

import android.os.StatFs
import com.telvivik.player.data.local.entity.DownloadEntity
import stats.DownloadStats

/**
 * Transforms `List<DownloadEntity>` → [DownloadStats] in a [Flow] chain.
 */
internal class DownloadStatsCollector(
    private val downstream: kotlinx.coroutines.flow.FlowCollector<DownloadStats>,
    private val manager: DownloadManager,
) : kotlinx.coroutines.flow.FlowCollector<List<DownloadEntity>> {
    override suspend fun emit(value: List<DownloadEntity>) {
        // Used bytes sum only the direct children of the downloads directory; a null listing or
        // any thrown error gives 0.
        val usedBytes = runCatching {
            manager.storage.getDownloadsDirectory()
                .listFiles()?.sumOf { it.length() } ?: 0L
        }.getOrDefault(0L)
        val availableBytes = manager.storage.getAvailableSpace()
        val totalBytes = runCatching {
            StatFs(manager.storage.getDownloadsDirectory().path).totalBytes
        }.getOrDefault(0L)
        downstream.emit(
            DownloadStats(
                usedBytes = usedBytes,
                availableBytes = availableBytes,
                totalBytes = totalBytes,
                itemCount = value.size,
                activeCount = value.count {
                    // Rows in DOWNLOADING or QUEUED count as active.
                    it.status == "DOWNLOADING" ||
                        it.status == "QUEUED"
                },
                readyCount = value.count {
                    it.status == "READY"
                },
            ),
        )
    }
}
