/*
 * Tests the smaller stored-state DAOs against a fresh database for each test. It checks that
 * recordings fall due at their start and that interrupted recordings fail, that watch progress is
 * kept per profile, that clearing movie history spares episode entries, that metadata is replaced
 * per uid, that the next download follows queue order, and that removing category order edits
 * leaves renames alone.
 */
package com.telvivik.player.data.local.dao

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.telvivik.player.data.local.TelviVikDatabase
import com.telvivik.player.data.local.entity.ContentEditEntity
import com.telvivik.player.data.local.entity.DownloadEntity
import com.telvivik.player.data.local.entity.MovieMetadataEntity
import com.telvivik.player.data.local.entity.RecordingEntity
import com.telvivik.player.data.local.entity.WatchProgressEntity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testsupport.testDatabase

/** Recordings, watch progress, film details, downloads and content edits through their DAOs. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StoredStateDaoTest {
    private lateinit var db: TelviVikDatabase

    @Before
    fun open() {
        db = testDatabase(ApplicationProvider.getApplicationContext())
    }

    @After
    fun close() = db.close()

    @Test
    fun scheduledRecordingsFallDueAtTheirStartAndInterruptedOnesFail() = runBlocking {
        // The favoriteDao accessor returns the DAO that stores recordings.
        val recordings = db.favoriteDao()
        val early = recordings.saveRecording(RecordingEntity(channelUid = "7:1", channelName = "One", title = "Early", startEpochSec = 100, stopEpochSec = 200, status = "SCHEDULED"))
        recordings.saveRecording(RecordingEntity(channelUid = "7:1", channelName = "One", title = "Late", startEpochSec = 300, stopEpochSec = 400, status = "SCHEDULED"))
        val running = recordings.saveRecording(RecordingEntity(channelUid = "7:2", channelName = "Two", title = "Now", startEpochSec = 50, stopEpochSec = 500, status = "RECORDING"))
        // "Early" starts exactly at 100, so due means a start at or before the given time. "Late"
        // starts at 300, and "Now" is excluded because it is already RECORDING.
        assertEquals(listOf(early), recordings.getScheduledRecordingsDue(100).map { it.id })
        // Only the recording in progress changes to FAILED. Scheduled rows keep their status.
        recordings.markInterrupted()
        assertEquals("FAILED", recordings.getRecordingById(running)?.status)
        // The failed recording no longer counts as scheduled, and the rest come back in start
        // order.
        assertEquals(listOf("Early", "Late"), recordings.getScheduledRecordings().map { it.title })
    }

    @Test
    fun watchProgressIsKeptPerProfileAndMovieHistorySparesEpisodes() = runBlocking {
        val progress = db.markerDao()
        // The positional arguments are profile, uid, playlist, position in milliseconds, duration
        // and a last field. The later read of positionMs confirms the fourth argument.
        progress.upsert(WatchProgressEntity(1, "7:vod:1", 7, 1000, 5000, 10))
        progress.upsert(WatchProgressEntity(1, "7:vod:9:ep:2", 7, 2000, 5000, 20))
        progress.upsert(WatchProgressEntity(2, "7:vod:1", 7, 3000, 5000, 30))
        // Profile 1's second write to "7:vod:1" replaces its first one, while profile 2's row for
        // the same uid stays separate.
        progress.upsert(WatchProgressEntity(1, "7:vod:1", 7, 4000, 5000, 40))
        // Profile 1 has two rows after the replacement. "7:vod:1", rewritten last with 40, comes
        // before the episode at 20.
        assertEquals(listOf("7:vod:1", "7:vod:9:ep:2"), progress.observeRecentByPlaylist(5, 1, 7).first().map { it.uid })
        // Clearing profile 1's movie history removes its movie uid but keeps the ":ep:" episode
        // uid and profile 2's row.
        progress.clearMovieHistory(1)
        assertNull(progress.findByProfileAndUid(1, "7:vod:1"))
        assertEquals(3000L, progress.findByProfileAndUid(2, "7:vod:1")?.positionMs)
        assertEquals(listOf("7:vod:9:ep:2"), progress.observeByProfilePlaylist(1, 7).first().map { it.uid })
    }

    @Test
    fun movieMetadataIsReplacedPerUidAndOnlyFoundOnesCount() = runBlocking {
        val metadata = db.daoMarker4()
        metadata.upsert(MovieMetadataEntity(uid = "7:vod:1", status = "NOT_FOUND", fetchedAtSec = 1))
        // The second upsert for "7:vod:1" replaces the NOT_FOUND row, so its title is readable
        // afterwards.
        metadata.upsert(MovieMetadataEntity(uid = "7:vod:1", status = "OK", fetchedAtSec = 2, title = "Film"))
        metadata.upsert(MovieMetadataEntity(uid = "7:vod:2", status = "FAILED", fetchedAtSec = 2))
        assertEquals("Film", metadata.getByUid("7:vod:1")?.title)
        // Two rows are stored, and only the OK one is counted, not the FAILED one.
        assertEquals(1, metadata.countOk())
    }

    @Test
    fun theNextDownloadIsTheFirstQueuedInQueueOrder() = runBlocking {
        val downloads = db.daoMarkerA()
        // The helper changes only uid, queue position and status, so the queries below depend on
        // those alone.
        fun download(uid: String, position: Int, status: String) = DownloadEntity(kind = "VOD", playlistId = 7, uid = uid, title = uid, streamUrl = "http://localhost/$uid",
            fileName = "$uid.bin", wrappedKey = "k", iv = "iv", status = status, createdAt = 1, queuePosition = position)
        downloads.insert(download("a", 3, "QUEUED"))
        downloads.insert(download("b", 2, "QUEUED"))
        downloads.insert(download("c", 1, "PAUSED"))
        // c has the lowest position but is PAUSED, so the next queued download is b at 2, ahead of
        // a at 3.
        assertEquals("b", downloads.getNextQueued()?.uid)
        // Only the two QUEUED rows count as active. The PAUSED one does not.
        assertEquals(2, downloads.countActive())
        // The highest queue position counts every row, whatever its status.
        assertEquals(3, downloads.getMaxQueuePosition())
    }

    @Test
    fun categoryOrderEditsAreDroppedWithoutTouchingRenames() = runBlocking {
        val edits = db.baseDao()
        edits.upsertEdits(listOf(
            ContentEditEntity(1, 7, "MOVE", "CATEGORY", "LIVE", "News", position = 1),
            ContentEditEntity(1, 7, "RENAME", "CATEGORY", "LIVE", "News", customName = "Headlines"),
            ContentEditEntity(1, 7, "MOVE", "CATEGORY", "VOD", "News", position = 2),
        ))
        // This move has the same profile, playlist, op, level, kind and name as the first LIVE
        // move. It replaces that row, so the count stays at three.
        edits.upsertEdit(ContentEditEntity(1, 7, "MOVE", "CATEGORY", "LIVE", "News", position = 5))
        assertEquals(3, edits.getEditsForPlaylist(1, 7).size)
        edits.deleteCategoryOrders(1, 7, "LIVE")
        // Only the LIVE move is gone. The rename of the same LIVE category and the VOD move
        // survive.
        assertEquals(setOf("RENAME", "MOVE:VOD"), edits.getEditsForPlaylist(1, 7).map { if (it.op == "MOVE") "MOVE:${it.kind}" else it.op }.toSet())
    }
}
