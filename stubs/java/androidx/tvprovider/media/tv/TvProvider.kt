/*
 * Stand-in for androidx.tvprovider (not served here): the few members the launcher rows use
 * (preview channels, preview programs, watch-next programs), written through the platform
 * android.media.tv.TvContract provider. Where the device has no TV provider the calls fail as
 * the library's would.
 */
package androidx.tvprovider.media.tv

import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.graphics.Bitmap
import android.media.tv.TvContract
import android.net.Uri

object TvContractCompat {
    object PreviewPrograms {
        @JvmField val CONTENT_URI: Uri = TvContract.PreviewPrograms.CONTENT_URI
    }

    object WatchNextPrograms {
        @JvmField val CONTENT_URI: Uri = TvContract.WatchNextPrograms.CONTENT_URI
        const val WATCH_NEXT_TYPE_CONTINUE = TvContract.WatchNextPrograms.WATCH_NEXT_TYPE_CONTINUE
    }
}

/** A row of the TV provider held as its column values. */
abstract class TvRow internal constructor(@JvmField val values: ContentValues) {
    val id: Long get() = values.getAsLong("_id") ?: -1L
    val internalProviderId: String? get() = values.getAsString(INTERNAL_ID)

    internal companion object {
        const val INTERNAL_ID = "internal_provider_id"
        fun read(c: Cursor) = ContentValues().apply {
            for (i in 0 until c.columnCount) when (c.getType(i)) {
                Cursor.FIELD_TYPE_INTEGER -> put(c.getColumnName(i), c.getLong(i))
                Cursor.FIELD_TYPE_STRING -> put(c.getColumnName(i), c.getString(i))
                else -> {}
            }
        }
    }
}

class PreviewChannel internal constructor(values: ContentValues, val logo: Bitmap?) : TvRow(values) {
    class Builder {
        private val values = ContentValues().apply {
            put(TvContract.Channels.COLUMN_TYPE, TvContract.Channels.TYPE_PREVIEW)
        }
        private var logo: Bitmap? = null
        fun setDisplayName(name: String) = apply { values.put(TvContract.Channels.COLUMN_DISPLAY_NAME, name) }
        fun setDescription(text: String) = apply { values.put(TvContract.Channels.COLUMN_DESCRIPTION, text) }
        fun setAppLinkIntentUri(uri: Uri) = apply { values.put(TvContract.Channels.COLUMN_APP_LINK_INTENT_URI, uri.toString()) }
        fun setInternalProviderId(id: String) = apply { values.put(INTERNAL_ID, id) }
        fun setLogo(bitmap: Bitmap) = apply { logo = bitmap }
        fun build() = PreviewChannel(values, logo)
    }
}

/** Columns shared by preview and watch-next programs. */
abstract class BaseProgram internal constructor(values: ContentValues) : TvRow(values) {
    val title: String? get() = values.getAsString(TvContract.PreviewPrograms.COLUMN_TITLE)
    val description: String? get() = values.getAsString(TvContract.PreviewPrograms.COLUMN_SHORT_DESCRIPTION)
    val posterArtUri: Uri? get() = values.getAsString(TvContract.PreviewPrograms.COLUMN_POSTER_ART_URI)?.let(Uri::parse)
    val intentUri: Uri? get() = values.getAsString(TvContract.PreviewPrograms.COLUMN_INTENT_URI)?.let(Uri::parse)
    val type: Int get() = values.getAsInteger(TvContract.PreviewPrograms.COLUMN_TYPE) ?: 0
    val posterArtAspectRatio: Int get() = values.getAsInteger(TvContract.PreviewPrograms.COLUMN_POSTER_ART_ASPECT_RATIO) ?: 0
    val durationMillis: Int get() = values.getAsInteger(TvContract.PreviewPrograms.COLUMN_DURATION_MILLIS) ?: 0
    val lastPlaybackPositionMillis: Int get() = values.getAsInteger(TvContract.PreviewPrograms.COLUMN_LAST_PLAYBACK_POSITION_MILLIS) ?: 0
    val isBrowsable: Boolean get() = (values.getAsInteger(TvContract.PreviewPrograms.COLUMN_BROWSABLE) ?: 1) == 1

    @Suppress("UNCHECKED_CAST")
    abstract class Builder<T : Builder<T>> {
        @JvmField val values = ContentValues()
        fun setType(type: Int) = apply { values.put(TvContract.PreviewPrograms.COLUMN_TYPE, type) } as T
        fun setTitle(title: String) = apply { values.put(TvContract.PreviewPrograms.COLUMN_TITLE, title) } as T
        fun setDescription(text: String) = apply { values.put(TvContract.PreviewPrograms.COLUMN_SHORT_DESCRIPTION, text) } as T
        fun setIntentUri(uri: Uri) = apply { values.put(TvContract.PreviewPrograms.COLUMN_INTENT_URI, uri.toString()) } as T
        fun setInternalProviderId(id: String) = apply { values.put(INTERNAL_ID, id) } as T
        fun setPosterArtAspectRatio(ratio: Int) = apply { values.put(TvContract.PreviewPrograms.COLUMN_POSTER_ART_ASPECT_RATIO, ratio) } as T
        fun setPosterArtUri(uri: Uri) = apply { values.put(TvContract.PreviewPrograms.COLUMN_POSTER_ART_URI, uri.toString()) } as T
        fun setDurationMillis(ms: Int) = apply { values.put(TvContract.PreviewPrograms.COLUMN_DURATION_MILLIS, ms) } as T
        fun setLastPlaybackPositionMillis(ms: Int) = apply { values.put(TvContract.PreviewPrograms.COLUMN_LAST_PLAYBACK_POSITION_MILLIS, ms) } as T
    }
}

class PreviewProgram private constructor(values: ContentValues) : BaseProgram(values) {
    class Builder : BaseProgram.Builder<Builder>() {
        fun setChannelId(id: Long) = apply { values.put(TvContract.PreviewPrograms.COLUMN_CHANNEL_ID, id) }
        fun setWeight(weight: Int) = apply { values.put(TvContract.PreviewPrograms.COLUMN_WEIGHT, weight) }
        fun build() = PreviewProgram(values)
    }

    companion object {
        /**
         * Null, so a query made with it returns every column. The library's PROJECTION lists the
         * program columns.
         */
        @JvmField val PROJECTION: Array<String>? = null
        @JvmStatic fun fromCursor(cursor: Cursor) = PreviewProgram(read(cursor))
    }
}

class WatchNextProgram private constructor(values: ContentValues) : BaseProgram(values) {
    class Builder : BaseProgram.Builder<Builder>() {
        fun setWatchNextType(type: Int) = apply { values.put(TvContract.WatchNextPrograms.COLUMN_WATCH_NEXT_TYPE, type) }
        fun setLastEngagementTimeUtcMillis(ms: Long) = apply { values.put(TvContract.WatchNextPrograms.COLUMN_LAST_ENGAGEMENT_TIME_UTC_MILLIS, ms) }
        fun build() = WatchNextProgram(values)
    }

    companion object {
        @JvmField val PROJECTION: Array<String>? = null
        @JvmStatic fun fromCursor(cursor: Cursor) = WatchNextProgram(read(cursor))
    }
}

class PreviewChannelHelper(private val context: Context) {
    private val resolver get() = context.contentResolver

    val allChannels: List<PreviewChannel>
        get() = resolver.query(TvContract.Channels.CONTENT_URI, null, null, null, null)?.use { c ->
            buildList { while (c.moveToNext()) add(PreviewChannel(TvRow.read(c), null)) }
        } ?: emptyList()

    /** Inserts the channel and its logo; returns the new channel id. */
    fun publishChannel(channel: PreviewChannel): Long {
        val uri = resolver.insert(TvContract.Channels.CONTENT_URI, channel.values)
            ?: throw IllegalStateException("Fail to add a preview channel")
        val id = ContentUris.parseId(uri)
        // If the logo fails to write, the failure is swallowed and the channel is kept. The
        // library's helper deletes the channel and throws when its logo can't be stored.
        channel.logo?.let { logo ->
            runCatching {
                resolver.openOutputStream(TvContract.buildChannelLogoUri(id))?.use { logo.compress(Bitmap.CompressFormat.PNG, 100, it) }
            }
        }
        return id
    }

    fun deletePreviewChannel(id: Long) {
        resolver.delete(TvContract.buildChannelUri(id), null, null)
    }

    fun publishPreviewProgram(program: PreviewProgram): Long =
        resolver.insert(TvContract.PreviewPrograms.CONTENT_URI, program.values)?.let(ContentUris::parseId) ?: -1L

    fun updatePreviewProgram(id: Long, program: PreviewProgram) {
        resolver.update(TvContract.buildPreviewProgramUri(id), program.values, null, null)
    }

    fun deletePreviewProgram(id: Long) {
        resolver.delete(TvContract.buildPreviewProgramUri(id), null, null)
    }

    fun publishWatchNextProgram(program: WatchNextProgram): Long =
        resolver.insert(TvContract.WatchNextPrograms.CONTENT_URI, program.values)?.let(ContentUris::parseId) ?: -1L

    fun updateWatchNextProgram(program: WatchNextProgram, id: Long) {
        resolver.update(TvContract.buildWatchNextProgramUri(id), program.values, null, null)
    }
}
