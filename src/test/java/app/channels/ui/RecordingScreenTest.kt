/*
 * Checks the DVR list screen over the real RecordingViewModel. A completed recording with a real
 * file in the recordings directory appears as a row. Choosing delete and confirming removes both
 * the database row and the file. Choosing play passes the recording's id to the screen's play
 * callback. The file and the row are created as fields, so each test starts with exactly one
 * recording.
 */
package app.channels.ui

import android.app.Application
import android.os.Looper
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelStore
import app.data.model.RecordingRef
import app.data.model.RecordingStatus
import app.recording.ProgramResolver
import app.recording.RecordingEnvironment
import app.recording.RecordingScheduler
import app.recording.RecordingStorage
import com.telvivik.player.data.TestPlaylists
import com.telvivik.player.data.repository.ConfigRepository
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testsupport.closeWhenIdle
import testsupport.testDatabase

/** The TV `dvr` route's screen over the real RecordingViewModel and recordings table. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RecordingScreenTest {
    @get:Rule
    val compose = createComposeRule()

    private val context = RuntimeEnvironment.getApplication()
    private val db = testDatabase(context, mainThreadQueries = true)
    private val recordings = ConfigRepository(db.favoriteDao())
    private val store = ViewModelStore()
    private val storage = RecordingStorage(context)
    /**
     * The file is written into the directory that RecordingStorage uses, so the delete removes a
     * real file the test can check.
     */
    private val file = File(storage.recordingsDirectory(), "evening_news.ts").apply { writeBytes(ByteArray(2048)) }
    /**
     * runBlocking in a field initializer saves the row when the test instance is created. id is
     * the new row id, used by both tests.
     */
    private val id = runBlocking {
        recordings.saveRecording(
            RecordingRef(
                key = "1:42", name = "News One", startEpochSec = 1_700_000_000, endEpochSec = 1_700_003_600,
                status = RecordingStatus.COMPLETED, streamUrl = "http://127.0.0.1:1/live/u/p/42.ts",
                title = "Evening News", filePath = file.path, sizeBytes = 2048,
            )
        )
    }

    private fun viewModel(): RecordingViewModel {
        val environment = RecordingEnvironment(
            context, recordings, ProgramResolver(TestPlaylists.repository(context, db)), RecordingScheduler(context, recordings)
        )
        return RecordingViewModel(recordings, environment, storage).also { store.put("dvr", it) }
    }

    // The list and the delete arrive through the main looper (Room's flow, the view model's IO step), so it is idled.
    private fun awaitRow(shown: Boolean) = compose.waitUntil(5000) {
        shadowOf(Looper.getMainLooper()).idle()
        compose.onAllNodesWithText(ROW).fetchSemanticsNodes().isNotEmpty() == shown
    }

    @After
    fun close() {
        store.clear()
        db.closeWhenIdle()
    }

    @Test
    fun finishedRecordingIsListedAndDeleteRemovesFileAndRow() {
        val vm = viewModel()
        // The second callback receives the id of a recording to play; the other two are no-ops.
        compose.setContent { RecordingScreen({}, {}, {}, vm) }
        awaitRow(true)
        // Tapping the row opens its actions, from which DELETE or PLAY is chosen by label.
        compose.onNodeWithText(ROW).performClick()
        compose.onNodeWithText(RecordingAction.DELETE.label).performClick()
        // the confirmation shows its own delete
        compose.onNodeWithText(RecordingAction.DELETE.label).performClick()

        awaitRow(false)
        // The row is gone from the table, not just from the list.
        assertNull(runBlocking { recordings.getRecording(id) })
        assertFalse(file.exists())
    }

    @Test
    fun playHandsTheRecordingIdToTheRoute() {
        var played = -1L
        val vm = viewModel()
        // played starts at -1 so that a callback that never fires cannot equal a real row id.
        compose.setContent { RecordingScreen({}, { played = it }, {}, vm) }
        awaitRow(true)
        compose.onNodeWithText(ROW).performClick()
        compose.onNodeWithText(RecordingAction.PLAY.label).performClick()
        assertEquals(id, played)
    }
}

/**
 * The row text joins the title, the channel name and the status with middle dots, and both tests
 * find the recording by it.
 */
private const val ROW = "Evening News · News One · completed"
