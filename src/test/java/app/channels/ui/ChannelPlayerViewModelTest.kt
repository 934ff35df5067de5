/*
 * Checks the recording player view model. Given a recording id in its SavedStateHandle, it loads
 * the row. When the file exists it sets the file as the player's media item; when the file is
 * missing it sets fileMissing and no media item. The first test also shows that the playback
 * position is written back to the recording when the view model is cleared through its
 * ViewModelStore.
 */
package app.channels.ui

import android.app.Application
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelStore
import app.device.DeviceInfo2
import com.telvivik.player.data.local.entity.RecordingEntity
import com.telvivik.player.data.repository.ConfigRepository
import com.telvivik.player.data.settings.SettingsRepository
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import testsupport.testDatabase

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChannelPlayerViewModelTest {
    private val context = RuntimeEnvironment.getApplication()
    private val db = testDatabase(context, mainThreadQueries = true)
    private val store = ViewModelStore()
    private val recordings = ConfigRepository(db.favoriteDao())

    @After
    fun close() {
        store.clear()
        db.close()
    }

    /**
     * The view model reads the recording id from saved state as a string.
     */
    private fun open(id: Long) = ChannelPlayerViewModel(context, SavedStateHandle(mapOf("id" to id.toString())), recordings, SettingsRepository(context, DeviceInfo2(context)))

    private fun waitFor(check: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!check() && System.currentTimeMillis() < deadline) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
    }

    /**
     * Stores one completed recording spanning 0 to 1 800 seconds and returns its new row id. The
     * path may name a file that does not exist.
     */
    private fun save(path: String?) = runBlocking {
        db.favoriteDao().saveRecording(RecordingEntity(channelUid = "1:101", channelName = "News", title = "Evening news",
            startEpochSec = 0, stopEpochSec = 1800, status = "COMPLETED", filePath = path))
    }

    @Test
    fun aRecordedFilePlaysAndItsPositionIsKeptWhenThePlayerCloses() {
        val file = File(context.filesDir, "rec.ts").apply { writeBytes(ByteArray(188) { 0x47 }) }
        val id = save(file.path)
        val vm = open(id)
        waitFor { vm.uiState.value.recording != null }
        // The media item's URI is the file's own file URI.
        assertEquals(file.toURI().toString(), vm.player.currentMediaItem?.localConfiguration?.uri.toString())
        assertEquals(false, vm.uiState.value.fileMissing)

        // Seeking first gives a known position, 95 000 ms, to look for in the saved row.
        vm.player.seekTo(95_000)
        // The view model joins the store only now, so clear() runs its cleanup at this point
        // rather than in close().
        store.put("rec", vm)
        store.clear()
        // The position is saved asynchronously after clearing, so the test polls the row until
        // resumeMs reaches 95 000.
        waitFor { runBlocking { recordings.getRecording(id)!!.resumeMs } == 95_000L }
        assertEquals(95_000L, runBlocking { recordings.getRecording(id)!!.resumeMs })
    }

    @Test
    fun aRecordingWithoutItsFileIsShownAsMissing() {
        val vm = open(save(File(context.filesDir, "gone.ts").path))
        waitFor { vm.uiState.value.recording != null }
        assertTrue(vm.uiState.value.fileMissing)
        assertEquals(null, vm.player.currentMediaItem)
        // This view model was never put in the store, so its player is released by hand.
        vm.player.release()
    }
}
