/*
 * Robolectric tests for ChannelListViewModel, built by liveTestViewModel over a test database and
 * a QueueState that the test also drives. The tests fill and pop that queue directly and check
 * that the view model's selection follows it. They also call the view model's playback controller
 * with repeated network failures to check when the error alert appears and when it clears. The
 * last test writes recording padding to the settings store and polls until the visible programme
 * range reflects it.
 */
package app.channels2

import android.app.Application
import android.os.Looper
import androidx.lifecycle.ViewModelStore
import androidx.media3.common.PlaybackException
import androidx.media3.exoplayer.ExoPlaybackException
import app.data.model.AppSettings
import app.data.model.Channel
import app.device.DeviceInfo2
import app.player2.QueueState
import com.telvivik.player.R
import com.telvivik.player.data.settings.SettingsRepository
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.IOException
import java.time.Duration
import testsupport.testDatabase

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChannelListViewModelTest {
    private val context = RuntimeEnvironment.getApplication()
    private val db = testDatabase(context, mainThreadQueries = true)
    private val store = ViewModelStore()
    /**
     * The queue is shared: the test calls setItems and popCurrent on it, and the view model must
     * track those changes.
     */
    private val queue = QueueState()

    /**
     * This runs after the field initialisers, so context already exists and the global holder is
     * set before any view model is built.
     */
    init { util.AppContextHolder.applicationContext = context }

    @After
    fun close() {
        // The store is cleared before the database closes, so the view model is cleared while its
        // database is still open.
        store.clear()
        db.close()
    }

    private fun viewModel(): ChannelListViewModel =
        liveTestViewModel(context, db, queue).also { store.put("live", it) }

    /**
     * Only the id varies, and the display and search names come from it. For example, channel("2")
     * is named "Channel 2" and streams "…/2.ts".
     */
    private fun channel(id: String) =
        Channel(id, 1, null, "Channel $id", null, "http://127.0.0.1:9/live/u/p/$id.ts", "news", "News", null, false, false, 0, "Channel $id", null, 0)

    private fun selected(vm: ChannelListViewModel): String? {
        // Pending main-looper work runs before the read, so the value reflects every change posted
        // so far.
        shadowOf(Looper.getMainLooper()).idle()
        return vm.selectedChannel.value?.id
    }

    @Test
    fun channelUpAndDownWrapAroundTheListAndRecallGoesBackToThePreviousChannel() {
        val vm = viewModel()
        // The index is 0, so "1" is current. Trace: next gives 2, previous gives 1, and previous
        // again wraps to 3.
        queue.setItems(0, listOf(channel("1"), channel("2"), channel("3")))

        vm.selectNext()
        assertEquals("2", selected(vm))
        vm.selectPrevious()
        assertEquals("1", selected(vm))
        vm.selectPrevious()
        assertEquals("3", selected(vm)) // wraps from the first to the last

        // "previous channel" swaps back to the one watched before the last change, and again.
        assertEquals("1", queue.popCurrent()?.id)
        assertEquals("1", selected(vm))
        // A second pop swaps back to "3". Recall toggles between the last two channels rather than
        // walking further back in history.
        assertEquals("3", queue.popCurrent()?.id)
        assertEquals("3", selected(vm))
    }

    @Test
    fun aStreamThatKeepsFailingEndsInTheErrorAlertAndTheNextChannelClearsIt() {
        val vm = viewModel()
        val failure = ExoPlaybackException.createForSource(IOException("refused"), PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED)
        // A stream is loaded first, so each error has a current URL to retry.
        vm.controller.loadUrl(channel("1").streamUrl)

        // The settings' default allows three automatic retries before the error is shown.
        repeat(3) { vm.controller.handlePlayerError(failure) }
        // Three failures are absorbed by retries, and no error is published yet.
        assertNull(vm.controllerState.value.error)
        vm.controller.handlePlayerError(failure)
        assertEquals("ERROR_CODE_IO_NETWORK_CONNECTION_FAILED", vm.controllerState.value.error?.code)
        // The message is compared with the resource resolved through the same context, so the
        // assertion follows the test's locale.
        assertEquals(context.getString(R.string.playback_network_error), vm.controllerState.value.error?.message)

        vm.selectNext()
        vm.controller.loadUrl(channel("2").streamUrl)
        // Choosing another channel and loading its URL leaves no error carried over from the
        // failed stream.
        assertNull(vm.controllerState.value.error)
    }

    @Test
    fun theProgrammeWindowFollowsTheRecordingPaddingSettings() {
        val vm = viewModel()
        // The same settings DataStore the view model's repository reads.
        val settings = SettingsRepository(context, DeviceInfo2(context))
        try {
            runBlocking { settings.save(AppSettings(recPadStartMin = 2, recPadEndMin = 10)) }
            // The saved settings reach the view model asynchronously. The loop advances the main
            // looper 100 ms at a time and sleeps to let background work finish, for at most 5 s.
            val deadline = System.currentTimeMillis() + 5_000
            while (vm.visibleRange.value != (2 to 10) && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                Thread.sleep(20)
            }
            assertEquals(2 to 10, vm.visibleRange.value)
        } finally {
            // Defaults are written back even when the assertion fails, so the padding values stay
            // out of later reads of the same store.
            runBlocking { settings.save(AppSettings()) }
        }
    }
}
