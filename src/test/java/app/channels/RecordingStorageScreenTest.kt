/*
 * Checks the DVR storage screen and the recordingTimeLeft formatter. The screen test fakes the
 * free space of the recordings directory through ShadowStatFs and saves one completed recording in
 * the real table. It then waits until the recording's title is shown and checks the time left
 * derived from the free space. The formatter test pins the rounding down to whole minutes, hours
 * and days at a rate of 655 360 bytes a second.
 */
package app.channels

import android.app.Application
import android.os.Looper
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.lifecycle.ViewModelStore
import app.channels.ui.RecordingViewModel
import app.data.model.RecordingRef
import app.data.model.RecordingStatus
import app.recording.ProgramResolver
import app.recording.RecordingEnvironment
import app.recording.RecordingScheduler
import app.recording.RecordingStorage
import com.telvivik.player.data.TestPlaylists
import com.telvivik.player.data.repository.ConfigRepository
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowStatFs
import testsupport.closeWhenIdle
import testsupport.testDatabase

/** The TV `dvr/storage` route's screen (UiUtils.observeViewModelContent) over the real recordings table. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RecordingStorageScreenTest {
    @get:Rule
    val compose = createComposeRule()

    private val context = RuntimeEnvironment.getApplication()
    private val db = testDatabase(context, mainThreadQueries = true)
    private val recordings = ConfigRepository(db.favoriteDao())
    private val store = ViewModelStore()

    @After
    fun close() {
        store.clear()
        db.closeWhenIdle()
    }

    @Test
    fun storageScreenShowsTheRecordingTimeLeftAndEachRecording() {
        val storage = RecordingStorage(context)
        // 5400 seconds of stream at 655360 bytes a second, in 4096-byte blocks
        ShadowStatFs.registerStats(storage.recordingsDirectory(), 1_000_000, 864_000, 864_000)
        runBlocking {
            // Only the title matters here: it is what shows that the list has loaded.
            recordings.saveRecording(
                RecordingRef(
                    key = "1:42", name = "News One", startEpochSec = 1_700_000_000, endEpochSec = 1_700_003_600,
                    status = RecordingStatus.COMPLETED, streamUrl = null, title = "Evening News", sizeBytes = 2048,
                )
            )
        }
        val environment = RecordingEnvironment(
            context, recordings, ProgramResolver(TestPlaylists.repository(context, db)), RecordingScheduler(context, recordings)
        )
        // Registering the view model in the store lets close() clear it before the database
        // closes.
        val vm = RecordingViewModel(recordings, environment, storage).also { store.put("dvr", it) }
        compose.setContent { UiUtils.observeViewModelContent({}, vm) }
        // Idling the main looper inside the wait lets Room's flow deliver the row. The storage
        // figure is checked only once the title is on screen.
        compose.waitUntil(5000) {
            shadowOf(Looper.getMainLooper()).idle()
            compose.onAllNodesWithText("Evening News").fetchSemanticsNodes().isNotEmpty()
        }
        compose.onNodeWithText("1h 30m").assertExists()
    }

    @Test
    fun recordingTimeLeftCountsWholeUnits() {
        val second = 655360L
        // 59 seconds of stream rounds down to "0m".
        assertEquals("0m", recordingTimeLeft(59 * second))
        // One second short of a day stays in hours and minutes, "23h 59m", and does not round up
        // to a day.
        assertEquals("23h 59m", recordingTimeLeft((24 * 3600 - 1) * second))
        // 100 hours crosses into days, giving 4 days and 4 hours with the minutes dropped.
        assertEquals("4d 4h", recordingTimeLeft(100 * 3600 * second))
    }
}
