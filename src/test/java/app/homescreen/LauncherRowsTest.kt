/*
 * Drives the launcher row publishers against an in-memory TV provider registered under the
 * TvContract authority. PreviewChannelHelper must create one channel row, write its programmes
 * with weights, update and prune them on a later sync, and delete the row. WatchNextSync must keep
 * only the items of its latest list and clear them all. The assertions read the provider's tables
 * directly rather than querying through a resolver.
 */
package app.homescreen

import android.app.Application
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.media.tv.TvContract
import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LauncherRowsTest {
    /** The system TV provider, kept in memory: one table per first path segment. */
    class FakeTvProvider : ContentProvider() {
        /**
         * Rows per table in insertion order, so assertions on programme order see the order of
         * inserts.
         */
        val tables = HashMap<String, LinkedHashMap<Long, ContentValues>>()
        /**
         * One counter for all tables, so each _id is unique across the whole provider.
         */
        private var nextId = 1L
        private fun table(uri: Uri) = tables.getOrPut(uri.pathSegments[0]) { LinkedHashMap() }
        /**
         * The id from a uri such as .../preview_program/5. It is null when there is no second
         * segment or the segment is not a number, in which case update and delete find no row.
         */
        private fun rowId(uri: Uri) = uri.pathSegments.getOrNull(1)?.toLongOrNull()

        override fun onCreate() = true
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri {
            val id = nextId++
            table(uri)[id] = ContentValues(values).apply { put("_id", id) }
            return ContentUris.withAppendedId(uri, id)
        }
        /**
         * Projection, selection and sort are not applied; only a channel query parameter narrows
         * the rows, compared as a string with the programme's channel id column.
         */
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor {
            val channel = uri.getQueryParameter("channel")
            val rows = table(uri).values.filter { channel == null || it.getAsString(TvContract.PreviewPrograms.COLUMN_CHANNEL_ID) == channel }
            // The cursor's columns are the union of all row keys, so a row missing a key yields
            // null in that column.
            val columns = rows.flatMap { it.keySet() }.distinct().toTypedArray()
            return MatrixCursor(columns).apply { rows.forEach { r -> addRow(columns.map { r.get(it) }) } }
        }
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?): Int {
            val row = table(uri)[rowId(uri)] ?: return 0
            row.putAll(values)
            return 1
        }
        override fun delete(uri: Uri, selection: String?, args: Array<String>?): Int =
            if (table(uri).remove(rowId(uri)) != null) 1 else 0
    }

    private val context = RuntimeEnvironment.getApplication()
    /**
     * Registered under TvContract.AUTHORITY, so the TvContract uris used by the code under test
     * resolve to this provider.
     */
    private val provider = Robolectric.setupContentProvider(FakeTvProvider::class.java, TvContract.AUTHORITY)

    private fun channel(uid: String, title: String) =
        HomeProgram("live:$uid", title, null, null, "telvivik://live/1/$uid", TvContract.PreviewPrograms.TYPE_CHANNEL, 0)

    @Test
    fun recentChannelsRowIsPublishedAndFollowsTheList() {
        val helper = PreviewChannelHelper(context)
        helper.syncChannel(Category.RECENT_CHANNELS, listOf(channel("a", "One"), channel("b", "Two")))

        val rows = provider.tables.getValue("channel").values.single()
        assertEquals("Recent channels", rows.getAsString(TvContract.Channels.COLUMN_DISPLAY_NAME))
        val programs = provider.tables.getValue("preview_program").values
        // The two programmes get weights 2 and 1, so the first in the list carries the highest
        // weight.
        assertEquals(listOf("One" to 2, "Two" to 1), programs.map { it.getAsString("title") to it.getAsInteger("weight") })

        // A second sync updates the changed programme, drops the vanished one and reuses the row.
        helper.syncChannel(Category.RECENT_CHANNELS, listOf(channel("b", "Two HD")))
        assertEquals(1, provider.tables.getValue("channel").size)
        assertEquals(listOf("Two HD"), provider.tables.getValue("preview_program").values.map { it.getAsString("title") })

        helper.deleteRow(Category.RECENT_CHANNELS)
        assertEquals(0, provider.tables.getValue("channel").size)
    }

    @Test
    fun watchNextKeepsOnlyTheWantedItems() {
        val sync = WatchNextSync(context)
        sync.sync(listOf(channel("a", "One").copy(positionMs = 5000, durationMs = 60000), channel("b", "Two")))
        sync.sync(listOf(channel("b", "Two")))
        val left = provider.tables.getValue("watch_next_program").values.single()
        assertEquals("live:b", left.getAsString("internal_provider_id"))
        assertEquals(TvContract.WatchNextPrograms.WATCH_NEXT_TYPE_CONTINUE, left.getAsInteger("watch_next_type"))
        sync.clear()
        assertEquals(0, provider.tables.getValue("watch_next_program").size)
    }
}
