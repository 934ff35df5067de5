/*
 * Checks that LeftoverCleaner deletes rows tied to a playlist id that is no longer in the
 * playlists table. It covers channels, categories, programs, watch progress and movie metadata,
 * and keeps the rows of playlist 1. Rows are inserted with raw SQL so the playlist 9 orphans can
 * exist without a parent row. The cleanup is scheduled rather than run inline, so the test polls
 * until movie_metadata settles, or ten seconds pass, before checking every table.
 */
package com.telvivik.player.data.playlist

import android.app.Application
import testsupport.opened
import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.telvivik.player.data.local.TelviVikDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LeftoverCleanerTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val db = Room.databaseBuilder(context, TelviVikDatabase::class.java, "telvivik.db").build().opened()

    @After
    fun close() = db.close()

    @Test
    fun removesRowsOfDeletedPlaylistsOnly() {
        val sql = db.openHelper.writableDatabase
        listOf(
            "INSERT INTO playlists (id, name, type, url, isActive, autoUpdate, isOneClick) VALUES (1, 'Home', 'M3U_URL', 'http://127.0.0.1/a.m3u', 1, 1, 0)",
            "INSERT INTO channels (uid, playlistId, streamId, name, streamUrl, categoryId, isFavorite, isHidden, sortIndex, kind) VALUES " +
                "('1:a', 1, 'a', 'A', 'http://127.0.0.1/a', 'n', 0, 0, 0, 'LIVE'), ('9:b', 9, 'b', 'B', 'http://127.0.0.1/b', 'n', 0, 0, 0, 'LIVE')",
            "INSERT INTO categories (playlistId, id, name, channelCount, isLocked, kind, isFavorite) VALUES (1, 'n', 'News', 1, 0, 'LIVE', 0), (9, 'n', 'News', 1, 0, 'LIVE', 0)",
            "INSERT INTO programs (playlistId, epgChannelId, title, startEpochSec, stopEpochSec) VALUES (1, 'x', 'Kept', 0, 1), (9, 'x', 'Gone', 0, 1)",
            "INSERT INTO watch_progress (profileId, uid, playlistId, positionMs, durationMs, updatedAtSec) VALUES (1, '1:a', 1, 5, 10, 0), (1, '9:b', 9, 5, 10, 0)",
            // The owner is the uid's prefix: 12 is gone, 1 is not, although "12:" starts with "1".
            "INSERT INTO movie_metadata (uid, status, fetchedAtSec) VALUES ('1:m', 'OK', 0), ('12:m', 'OK', 0)",
        ).forEach(sql::execSQL)

        LeftoverCleaner(context, db).scheduleCleanup(0)

        // Reads the first column of every row of a query as strings, closing the cursor when done.
        fun ids(query: String) = sql.query(query).use { c -> generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList() }
        val deadline = System.currentTimeMillis() + 10_000
        // Waits until movie_metadata holds only 1:m, then checks each other table once. If the
        // wait times out it falls through to the assertions, which then fail.
        while (ids("SELECT uid FROM movie_metadata") != listOf("1:m") && System.currentTimeMillis() < deadline) Thread.sleep(50)

        // Each table keeps only the rows of playlist 1. The channel, category, program and
        // progress rows of playlist 9 are gone.
        assertEquals(listOf("1:a"), ids("SELECT uid FROM channels"))
        assertEquals(listOf("1"), ids("SELECT playlistId FROM categories"))
        assertEquals(listOf("Kept"), ids("SELECT title FROM programs"))
        assertEquals(listOf("1:a"), ids("SELECT uid FROM watch_progress"))
        assertEquals(listOf("1:m"), ids("SELECT uid FROM movie_metadata"))
    }
}
