/*
 * Downloads the Xtream get_series list and decodes it lazily from the response stream. Each entry
 * with a series id becomes a SERIES ChannelEntity for playlist pid, handed to the emit callback of
 * CatalogReader.writeCatalogToTempFile for a catalog-staging file in the cache directory. Before
 * each row is emitted, its category goes to the tally and the SlotAllocator gives it an ordering
 * timestamp by category name.
 */
package com.telvivik.player.data.playlist

import app.ui.badge.firstNonBlankString
import app.xtream.XtreamUrlBuilder
import com.telvivik.player.data.arrange.SlotAllocator
import com.telvivik.player.data.local.entity.ChannelEntity
import com.telvivik.player.data.remote.xtream.XtreamSeries
import java.io.File
import java.io.IOException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.serialization.json.decodeToSequence
import okhttp3.Request

internal suspend fun PlaylistImporter.seriesCatalogImport(
    urls: XtreamUrlBuilder,
    tally: PlaylistImportStats,
    pid: Long,
    order: SlotAllocator,
    seriesCatNames: Map<String, String>,
) = run {
    val seriesUrl = urls.apiUrl("get_series", emptyMap())
    val seriesTemp = File(context.cacheDir, "catalog-staging")

    CatalogReader.writeCatalogToTempFile(seriesTemp, json) { emit ->
        val request = Request.Builder().url(seriesUrl).build()
        okHttp.newCall(request).execute().use { response ->
            if (!response.isSuccessful) {
                // Any status outside 200–299 stops the import with an IOException carrying the
                // code, e.g. 404 gives "Playlist download failed (HTTP 404)".
                throw IOException("Playlist download failed (HTTP ${response.code})")
            }
            val body = response.body ?: throw IOException("Empty playlist response")
            body.byteStream().buffered().use { raw ->
                var index = 0
                json.decodeToSequence<XtreamSeries>(raw, XtreamSeries.serializer()).forEach { s ->
                    coroutineContext.ensureActive()
                    // Counted before the id check, so a nameless fifth entry becomes "Series 5"
                    // even if earlier entries were skipped.
                    index++
                    val sid = s.seriesId ?: return@forEach
                    val sidStr = sid.toString()
                    val catId = firstNonBlankString(s.categoryId, s.categoryIds)
                    val catName = catId?.let { seriesCatNames[it] }
                    tally.recordItem(s.categoryId, catName, s.categoryIds)
                    // The uid joins pid, kind and id, e.g. pid 7 and series 42 give "7:series:42";
                    // series rows get an empty streamUrl.
                    emit(
                        ChannelEntity(
                            uid = "$pid:series:$sidStr",
                            playlistId = pid,
                            streamId = sidStr,
                            number = null,
                            name = s.name ?: "Series $index",
                            logoUrl = s.cover,
                            streamUrl = "",
                            kind = "SERIES",
                            categoryId = catId,
                            categoryName = catName,
                        )
                            .withChannelTimestamp(order.allocate(catName), order.blocks)
                            .withResolvedName(),
                    )
                }
            }
        }
    }
}
