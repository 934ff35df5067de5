/*
 * Wires a LiveStreamImporter, aimed at the provider's get_live_streams API URL, into
 * CatalogReader.writeCatalogToTempFile along with a catalog-staging folder under the app cache and
 * the importer's JSON settings; the ordering, statistics and count callback pass straight through
 * to the importer.
 */
package com.telvivik.player.data.playlist

import com.telvivik.player.data.arrange.SlotAllocator
import app.xtream.XtreamUrlBuilder
import java.io.File

/**
 * Stages the provider's live-stream catalog in the cache directory.
 */
internal class CatalogStagingJob(
    private val p: PlaylistImporter,
    private val pid: Long,
    private val urls: XtreamUrlBuilder,
    private val liveCatNames: Map<String, String>,
    private val order: SlotAllocator,
    private val tally: PlaylistImportStats,
    private val onCount: (Int) -> Unit,
) {
    /**
     * A fresh importer is built on every run call, and only its invoke reference is handed over,
     * so nothing is downloaded until the reader calls it.
     */
    suspend fun run() = CatalogReader.writeCatalogToTempFile(
        cacheDir = File(p.context.cacheDir, "catalog-staging"),
        json = p.json,
        block = LiveStreamImporter(
            p = p,
            pid = pid,
            url = urls.apiUrl("get_live_streams", emptyMap()),
            urls = urls,
            liveCatNames = liveCatNames,
            order = order,
            tally = tally,
            onCount = onCount,
        )::invoke,
    )
}
