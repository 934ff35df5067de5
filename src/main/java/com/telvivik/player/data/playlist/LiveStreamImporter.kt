/*
 * Downloads one live-stream list and turns each decoded entry into a ChannelEntity handed to a
 * callback. The response is decoded lazily as a JSON sequence, so entries are processed one at a
 * time. Each entry is tallied and labelled from liveCatNames, then placed by the SlotAllocator.
 * Progress goes to onCount every 1000 channels and once at the end.
 */
package com.telvivik.player.data.playlist

import com.telvivik.player.data.arrange.SlotAllocator
import com.telvivik.player.data.local.entity.ChannelEntity
import com.telvivik.player.data.remote.xtream.XtreamLiveStream
import app.xtream.XtreamUrlBuilder
import java.io.IOException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.serialization.json.decodeToSequence
import okhttp3.Request
import app.ui.badge.catchupDaysOf
import app.ui.badge.firstNonBlankString

internal class LiveStreamImporter(
    private val p: PlaylistImporter,
    private val pid: Long,
    private val url: String,
    private val urls: XtreamUrlBuilder,
    private val liveCatNames: Map<String, String>,
    private val order: SlotAllocator,
    private val tally: PlaylistImportStats,
    private val onCount: (Int) -> Unit,
) {
    /**
     * Throws IOException on a non-success status or a missing body.
     */
    suspend operator fun invoke(onChannel: (ChannelEntity) -> Unit) {
        val request = Request.Builder().url(url).build()
        p.okHttp.newCall(request).execute().use { response ->
            if (!response.isSuccessful) {
                throw IOException("Playlist download failed (HTTP ${response.code})")
            }
            val body = response.body ?: throw IOException("Empty playlist response")
            var emitted = 0
            body.byteStream().buffered().use { `in` ->
                val items = p.json.decodeToSequence(`in`, XtreamLiveStream.serializer())
                items.forEachIndexed { idx, s ->
                    coroutineContext.ensureActive()
                    // Entries without a stream id are neither tallied nor counted, but idx still
                    // advances, so an unnumbered third entry gets number 3 even if the second was
                    // skipped.
                    val streamId = s.streamId?.toString() ?: return@forEachIndexed
                    val catId = firstNonBlankString(s.categoryId, s.categoryIds)
                    val catLabel = catId?.let { liveCatNames[it] }
                    tally.recordItem(s.categoryId, catLabel, s.categoryIds)
                    val channel = ChannelEntity(
                        uid = "$pid:$streamId",
                        playlistId = pid,
                        streamId = streamId,
                        number = s.num ?: (idx + 1),
                        name = s.title ?: "Channel ${idx + 1}",
                        logoUrl = s.icon,
                        categoryId = catId,
                        categoryName = catLabel,
                        streamUrl = urls.liveStreamUrl(streamId, "ts"),
                        epgChannelId = s.epgChannelId?.takeIf { it.isNotBlank() },
                        kind = "LIVE",
                        catchupDays = s.catchupDaysOf,
                        // Apply the arranged ordering.
                    ).withChannelTimestamp(order.allocate(catLabel), order.blocks).withResolvedName()
                    onChannel(channel)
                    emitted++
                    if (emitted % 1000 == 0) onCount(emitted)
                }
            }
            // Reports totals that are not multiples of 1000: 2500 channels yield 1000, 2000, 2500,
            // while exactly 2000 reports 2000 twice.
            onCount(emitted)
        }
    }
}
