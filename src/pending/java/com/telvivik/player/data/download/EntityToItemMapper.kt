package com.telvivik.player.data.download

import com.telvivik.player.data.local.entity.DownloadEntity

/**
 * Tiny helper that maps a list of [DownloadEntity] to [DownloadItem] while
 * applying the current [DownloadProgress].
 */
internal class EntityToItemMapper(private val manager: DownloadManager) {
    fun map(
        rows: List<com.telvivik.player.data.local.entity.DownloadEntity>,
        progress: DownloadProgress,
    ): List<DownloadItem> = rows.map { row ->
        manager.run { row.toDownloadItem(progress) }
    }
}
