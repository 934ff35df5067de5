/*
 * Mirrors app rows into the TV launcher's preview channels through the androidx tvprovider helper,
 * one channel per Category, matched by the row id stored as the channel's internal provider id.
 * syncChannel is the usual entry point: createChannel reuses or publishes the channel, then
 * syncPrograms compares the channel's current programs against the wanted list by key, deleting,
 * publishing or updating as needed. Most provider calls are wrapped in runCatching, so a failing
 * call is logged or skipped rather than thrown to the caller.
 */
package app.homescreen

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.util.Log
import com.telvivik.player.R
import androidx.tvprovider.media.tv.PreviewChannel
import androidx.tvprovider.media.tv.PreviewProgram
import androidx.tvprovider.media.tv.TvContractCompat
import androidx.tvprovider.media.tv.PreviewChannelHelper as TvPreviewChannelHelper

/**
 * Maintains the launcher's Preview Channels, one channel per row.
 */
class PreviewChannelHelper(val context: Context) {
    /**
     * Created on first use, so constructing this class makes no provider call.
     */
    private val channelsGateway: TvPreviewChannelHelper by lazy { TvPreviewChannelHelper(context) }

    fun deleteAllRows() {
        runCatching {
            // A failed listing counts as no channels, and each delete runs in its own runCatching
            // so one failure does not stop the rest.
            val existing = runCatching { channelsGateway.allChannels }.getOrElse { emptyList() }
            existing.forEach { runCatching { channelsGateway.deletePreviewChannel(it.id) } }
        }.onFailure { t ->
            Log.w("LauncherChannels", "deleteAllRows failed", t)
        }
    }

    fun deleteRow(row: Category) {
        val key = row.id
        runCatching {
            // When no channel carries this row id there is nothing to delete.
            val id = findChannelId(key)
            if (id != null) channelsGateway.deletePreviewChannel(id)
        }.onFailure { t ->
            Log.w("LauncherChannels", "deleteRow $key failed", t)
        }
    }

    fun createChannel(row: Category): Long? {
        // Returning the existing id keeps repeated syncs from publishing a second channel for the
        // same row.
        val existing = findChannelId(row.id)
        if (existing != null) return existing
        val builder = PreviewChannel.Builder()
            .setDisplayName(row.title.toString())
            .setDescription("4K IPTV recommendations")
            .setAppLinkIntentUri(Uri.parse("fourkiptv://home"))
            .setInternalProviderId(row.id)
        // the channel is only published with a logo
        val logo = runCatching {
            // Renders the launcher icon into a 256x256 ARGB bitmap. A missing drawable or a
            // drawing failure yields null, and the method then returns null without publishing.
            context.getDrawable(R.drawable.ic_launcher)?.let { d ->
                val b = Bitmap.createBitmap(256, 256, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(b)
                d.setBounds(0, 0, 256, 256)
                d.draw(canvas)
                b
            }
        }.getOrNull() ?: return null
        // A publish failure is logged and becomes null, so callers see null both for a missing
        // logo and for a provider error.
        return builder
            .setLogo(logo)
            .build()
            .let { channel ->
                runCatching { channelsGateway.publishChannel(channel) }
                    .onFailure { t ->
                        Log.w("LauncherChannels", "createChannel ${row.id} failed", t)
                    }
                    .getOrNull()
            }
    }

    /**
     * Scans every channel the helper lists and returns null when listing throws or no channel
     * carries that id.
     */
    fun findChannelId(internalProviderId: String): Long? =
        runCatching { channelsGateway.allChannels }
            .getOrElse { emptyList() }
            .firstOrNull { it.internalProviderId == internalProviderId }?.id

    fun syncPrograms(channelId: Long, programs: List<HomeProgram>) {
        // existing programs keyed by internal_provider_id
        val existing = mutableListOf<PreviewProgram>()
        // If the query fails, existing stays empty and every program below takes the publish path.
        runCatching {
            context.contentResolver.query(
                TvContractCompat.PreviewPrograms.CONTENT_URI.buildUpon()
                    .appendQueryParameter("channel", channelId.toString()).build(),
                PreviewProgram.PROJECTION, null, null, null,
            )?.use { c -> while (c.moveToNext()) existing += PreviewProgram.fromCursor(c) }
        }
        // Programs without a provider id are keyed by the empty string, and with duplicate keys
        // the last one wins.
        val byKey = existing.associateBy { it.internalProviderId ?: "" }
        // Existing programs whose key is absent from this set are deleted next.
        val wanted = programs.map { it.key }.toSet()

        // delete vanished
        existing.filter { (it.internalProviderId ?: "") !in wanted }.forEach { ref ->
            runCatching { channelsGateway.deletePreviewProgram(ref.id) }
        }
        // insert new / update changed
        programs.forEachIndexed { i, p ->
            val ref = byKey[p.key]
            // Unknown keys are published. Known keys are rewritten only when the stored program is
            // browsable, and a non-browsable one is left as it is.
            if (ref == null) {
                runCatching {
                    // Weight is programs.size - i, so with three programs the first gets 3 and the
                    // last gets 1, keeping the list order with the top item heaviest.
                    channelsGateway.publishPreviewProgram(buildProgram(p, channelId, weight = programs.size - i))
                }
            } else if (ref.isBrowsable) {
                // update only if something changed (cheap fingerprint)
                val old = ref.fingerprint()
                // An equal string against the incoming program's fingerprint skips the provider
                // write.
                if (old != p.fingerprint()) {
                    runCatching {
                        channelsGateway.updatePreviewProgram(ref.id, buildProgram(p, channelId, weight = programs.size - i))
                    }
                }
            }
        }
    }

    fun syncChannel(row: Category, programs: List<HomeProgram>) {
        runCatching {
            // A null from createChannel, caused by a missing logo or a failed publish, returns
            // from syncChannel without touching the programs.
            val id = createChannel(row) ?: return
            syncPrograms(id, programs)
        }.onFailure { t ->
            Log.w("LauncherChannels", "syncRow ${row.id} failed", t)
        }
    }

    /**
     * Joins with '|' the fields that buildProgram can set, so a change in any of them alters the
     * string.
     */
    private fun PreviewProgram.fingerprint(): String =
        "$title|$description|$posterArtUri|$intentUri|$type|$posterArtAspectRatio|$durationMillis|$lastPlaybackPositionMillis"

    private fun buildProgram(program: HomeProgram, channelId: Long, weight: Int): PreviewProgram {
        return PreviewProgram.Builder()
            .setChannelId(channelId)
            .setType(program.type)
            .setTitle(program.title)
            .setIntentUri(Uri.parse(program.deepLink))
            .setInternalProviderId(program.key)
            .setPosterArtAspectRatio(program.posterAspect)
            .setWeight(weight)
            .apply {
                program.description?.let { setDescription(it) }
                program.posterUri?.let { setPosterArtUri(Uri.parse(it)) }
                // A zero or negative duration or position is left unset, and positive values are
                // narrowed to Int for the builder.
                if (program.durationMs > 0) setDurationMillis(program.durationMs.toInt())
                if (program.positionMs > 0) setLastPlaybackPositionMillis(program.positionMs.toInt())
            }
            .build()
    }
}
