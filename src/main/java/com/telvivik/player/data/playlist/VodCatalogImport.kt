/*
 * Downloads the Xtream get_vod_streams list and decodes it lazily from the response stream. Each
 * movie with a stream id becomes a VOD ChannelEntity, handed to the emit callback of
 * CatalogReader.writeCatalogToTempFile. Each row records its category in the tally, takes an
 * ordering timestamp from the SlotAllocator by category name, and gets a playable URL from
 * urls.movieUrl.
 */
package com.telvivik.player.data.playlist

import app.ui.badge.firstNonBlankString
import app.xtream.XtreamUrlBuilder
import com.telvivik.player.data.arrange.SlotAllocator
import com.telvivik.player.data.local.entity.ChannelEntity
import com.telvivik.player.data.remote.xtream.XtreamVodStream
import java.io.File
import java.io.IOException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.serialization.json.decodeToSequence
import okhttp3.Request

internal suspend fun PlaylistImporter.vodCatalogImport(
    urls: XtreamUrlBuilder,
    tally: PlaylistImportStats,
    pid: Long,
    order: SlotAllocator,
    vodCatNames: Map<String, String>,
) = run {
    val vodUrl = urls.apiUrl("get_vod_streams", emptyMap())
    val vodTemp = File(context.cacheDir, "catalog-staging")

    CatalogReader.writeCatalogToTempFile(vodTemp, json) { emit ->
        val request = Request.Builder().url(vodUrl).build()
        okHttp.newCall(request).execute().use { response ->
            if (!response.isSuccessful) {
                throw IOException("Playlist download failed (HTTP ${response.code})")
            }
            val body = response.body ?: throw IOException("Empty playlist response")
            body.byteStream().buffered().use { raw ->
                var index = 0
                json.decodeToSequence<XtreamVodStream>(raw, XtreamVodStream.serializer()).forEach { s ->
                    coroutineContext.ensureActive()
                    // Counted before the id check, so a nameless third entry is named "Movie 3"
                    // even when earlier entries had no id.
                    index++
                    val streamId = s.streamId ?: return@forEach
                    val sidStr = streamId.toString()
                    val catId = firstNonBlankString(s.categoryId, s.categoryIds)
                    // Null when there is no category id or vodCatNames lacks it; that null still
                    // goes to the tally and the allocator.
                    val catName = catId?.let { vodCatNames[it] }
                    tally.recordItem(s.categoryId, catName, s.categoryIds)
                    // A missing or blank extension falls back to mp4, e.g. stream 42 with
                    // extension " " uses movieUrl("42", "mp4").
                    val ext = s.containerExtension?.takeIf { it.isNotBlank() } ?: "mp4"
                    emit(
                        ChannelEntity(
                            uid = "$pid:vod:$sidStr",
                            playlistId = pid,
                            streamId = sidStr,
                            number = s.num,
                            name = s.name ?: "Movie $index",
                            logoUrl = s.streamIcon,
                            streamUrl = urls.movieUrl(sidStr, ext),
                            kind = "VOD",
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
