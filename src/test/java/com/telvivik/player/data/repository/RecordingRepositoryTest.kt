/*
 * Tests how ConfigRepository stores scheduled recordings, and how RecordingStorage names recording
 * files. programme builds one fixed RecordingRef that varies only in title and times. That lets
 * stored records be compared whole against programme(...).copy(id = ...).
 */
package com.telvivik.player.data.repository

import androidx.test.core.app.ApplicationProvider
import app.data.model.RecordingRef
import app.data.model.RecordingStatus
import app.data.model.RecordingType
import app.recording.RecordingStorage
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.TimeZone
import testsupport.testDatabase

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RecordingRepositoryTest {
    private val db = testDatabase(ApplicationProvider.getApplicationContext(), mainThreadQueries = true)
    private val repository = ConfigRepository(db.favoriteDao())

    @After fun close() = db.close()

    private fun programme(title: String, start: Long, end: Long) = RecordingRef(
        key = "3:42", name = "News One", channelId = "news.one", startEpochSec = start, endEpochSec = end,
        status = RecordingStatus.SCHEDULED, streamUrl = "http://panel/live/u/p/42.ts",
        type = RecordingType.SCHEDULED_PROGRAM, title = title, paddingBeforeSec = 120, paddingAfterSec = 300,
    )

    @Test
    fun scheduledProgrammesAreStoredPendingAndExpire() = runBlocking {
        val late = repository.saveRecording(programme("Late", 5_000, 6_000))
        val early = repository.saveRecording(programme("Early", 1_000, 2_000))
        // "Late" is saved first, yet "Early" is listed first, so pending recordings follow start
        // time, not insertion order.
        assertEquals(listOf(early, late), repository.pendingRecordings().map { it.id })
        assertEquals(programme("Late", 5_000, 6_000).copy(id = late), repository.getRecording(late))

        // at 3000 the early one has ended without being recorded
        repository.expireRecordingsBefore(3_000)
        // "Early" ended at 2000 and "Late" ends at 6000. Only "Early" falls before 3000, so only
        // it leaves the pending list and becomes MISSED.
        assertEquals(listOf(late), repository.pendingRecordings().map { it.id })
        assertEquals(RecordingStatus.MISSED, repository.getRecording(early)!!.status)

        repository.deleteRecording(late)
        assertNull(repository.getRecording(late))
        // The missed recording is still observed. Expiring changes only its status, and only
        // deleteRecording removes a row.
        assertEquals(listOf(early), repository.observeRecordings().first().map { it.id })
    }

    @Test
    fun recordingFileNameFromTitleDateAndId() {
        // The date in the file name depends on the default time zone. UTC makes start 0 format as
        // 1970-01-01_00-00.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
        val storage = RecordingStorage(ApplicationProvider.getApplicationContext())
        val file = storage.recordingFile(programme("Late Show!", 0, 60).copy(id = 7))
        // In "Late Show!", the space becomes an underscore and the "!" is dropped. The date and
        // the id 7 follow, then ".ts". The assert after this one shows the recordings directory is
        // created.
        assertEquals("Late_Show_1970-01-01_00-00_7.ts", file.name)
        assertTrue(file.parentFile!!.isDirectory)
        // A title with nothing usable left, such as "?!", falls back to "recording" before the
        // date and id.
        assertEquals("recording_1970-01-01_00-00_8.ts", storage.recordingFile(programme("?!", 0, 60).copy(id = 8)).name)
    }
}
