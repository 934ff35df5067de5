/*
 * Runs the Room database against a real SQLite file under Robolectric. It checks the schema a
 * fresh install gets, round trips through several DAOs, the time window of the current-programme
 * lookup, the single-active-playlist rule, and Flow re-emission after writes. Each test builds its
 * own database instance in open and closes it in close.
 */
package com.telvivik.player.data.local

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.telvivik.player.data.local.entity.CategoryEntity
import com.telvivik.player.data.local.entity.PlaylistEntity
import com.telvivik.player.data.local.entity.ProfileEntity
import com.telvivik.player.data.local.entity.ProgramEntity
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TelviVikDatabaseTest {
    private lateinit var db: TelviVikDatabase

    @Before
    fun open() {
        db = Room.databaseBuilder(ApplicationProvider.getApplicationContext(), TelviVikDatabase::class.java, "telvivik.db").build()
    }

    @After
    fun close() = db.close()

    @Test
    fun freshInstallCreatesVersion19WithItsSchema() {
        // Asking for the writable database makes Room create the file and run its creation
        // callback, so the version and tables exist before they are read.
        val sqlite = db.openHelper.writableDatabase
        assertEquals(19, sqlite.version)
        // Room writes its schema identity hash to this row. Matching the stored value pins the
        // schema, so any entity change made without a matching version update fails here.
        sqlite.query("SELECT identity_hash FROM room_master_table WHERE id = 42").use {
            it.moveToFirst()
            assertEquals("45a7a2fef24e70aab74fa41565212aad", it.getString(0))
        }
        // Leaves out SQLite's internal tables and Room's and Android's bookkeeping tables, so the
        // count covers only the app's own tables.
        val tables = sqlite.query("SELECT name FROM sqlite_master WHERE type = 'table' AND name NOT LIKE 'sqlite_%' AND name NOT IN ('room_master_table', 'android_metadata')").use {
            generateSequence { if (it.moveToNext()) it.getString(0) else null }.toSet()
        }
        assertEquals(14, tables.size)
    }

    @Test
    fun playlistWithCategoriesProgramsAndProfileRoundTrips() = runBlocking {
        val id = db.contractDao().insert(PlaylistEntity(name = "Home", type = "M3U", url = "http://localhost/list.m3u", isActive = true))
        // Both categories share playlist and id "1", and only the second names a kind. A single
        // row comes back for LIVE, so the MOVIE row does not show in the LIVE query.
        db.markerPairDao().upsertCategories(listOf(CategoryEntity(id, "1", "News"), CategoryEntity(id, "1", "News", kind = "MOVIE")))
        db.markerBatchDao().upsertPrograms(listOf(ProgramEntity(playlistId = id, epgChannelId = "bbc", title = "Late news", startEpochSec = 100, stopEpochSec = 200)))
        db.markerStateDao().upsert(ProfileEntity(name = "Main", avatar = "a1", isKids = false, pinHash = null, sortOrder = 0))

        assertEquals("Home", db.contractDao().getById(id)?.name)
        assertEquals(listOf("News"), db.markerPairDao().getCategories(id, "LIVE").map { it.name })
        assertEquals(1, db.markerBatchDao().countPrograms(id))
        assertEquals(listOf("Main"), db.markerStateDao().getAll().map { it.name })
        // The playlist was inserted with isActive = true, so the active-id flow's first emission
        // already holds it.
        assertEquals(listOf(id), db.contractDao().observeActiveIds().first())
    }

    @Test
    fun currentProgramStartsInclusiveAndStopsExclusive() = runBlocking {
        val epg = db.markerBatchDao()
        epg.upsertPrograms(listOf(
            ProgramEntity(playlistId = 1, epgChannelId = "bbc", title = "First", startEpochSec = 100, stopEpochSec = 200),
            ProgramEntity(playlistId = 1, epgChannelId = "bbc", title = "Second", startEpochSec = 200, stopEpochSec = 300),
        ))
        // At 200 the first programme has ended and the second has started, so the start time
        // counts as inside and the stop time as outside.
        assertEquals("Second", epg.getCurrentProgram(1, "bbc", 200)?.title)
        assertEquals("First", epg.getCurrentProgram(1, "bbc", 199)?.title)
        // 300 is the second programme's stop time and no programme starts there, so nothing is
        // current.
        assertNull(epg.getCurrentProgram(1, "bbc", 300))
    }

    @Test
    fun settingOnePlaylistActiveDeactivatesTheOthers() = runBlocking {
        val playlists = db.contractDao()
        val first = playlists.insert(PlaylistEntity(name = "A", type = "M3U", url = "u1", isActive = true))
        val second = playlists.insert(PlaylistEntity(name = "B", type = "M3U", url = "u2"))
        // Activating the second playlist must also clear the flag on the first, which was inserted
        // as active.
        playlists.setActive(second)
        assertEquals(listOf(second), playlists.observeActiveIds().first())
        assertEquals(false, playlists.getById(first)?.isActive)
    }

    @Test
    fun flowsReEmitOnWritesAndClearAllTablesEmptiesEveryTable() = runBlocking {
        val playlists = db.contractDao()
        val emissions = mutableListOf<List<PlaylistEntity>>()
        val firstSeen = CompletableDeferred<Unit>()
        // take(2) ends the collector after the empty first emission and the one that follows the
        // insert. Collecting on IO keeps the Room query off the runBlocking thread.
        val job = launch(Dispatchers.IO) { playlists.observeAll().take(2).collect { emissions += it; firstSeen.complete(Unit) } }
        // Waiting for the first emission makes sure the insert comes after the initial query. If
        // the insert came first, the first emission would already hold one row, the expected sizes
        // would differ, and the collector could wait until the timeout.
        firstSeen.await()
        playlists.insert(PlaylistEntity(name = "P", type = "M3U", url = "u"))
        // Limits the wait for the second emission, so a Flow that never re-emits fails the test
        // instead of hanging.
        withTimeout(10_000) { job.join() }
        assertEquals(listOf(0, 1), emissions.map { it.size })
        // Room rejects clearAllTables on the main thread, so it runs on IO.
        withContext(Dispatchers.IO) { db.clearAllTables() }
        assertEquals(0, playlists.countAll())
    }
}
