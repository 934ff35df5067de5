/*
 * Checks that the promo-hiding switch, sent through AnnouncementUpdateTask, is written to the
 * announcement preferences store and read back through the view model's state flow. The view model
 * sits over a real AnnouncementPrefsStore and an AnnouncementManager whose repository is built
 * against a MockWebServer with no queued responses. The test sets the switch to true and then to
 * false, reading the first emitted value after each run.
 */
package announcement.actions

import android.app.Application
import com.telvivik.player.data.BackendApis
import com.telvivik.player.data.TestPlaylists
import com.telvivik.player.data.announcement.AnnouncementApi
import com.telvivik.player.data.announcement.AnnouncementCache
import com.telvivik.player.data.announcement.AnnouncementManager
import com.telvivik.player.data.announcement.AnnouncementParamsBuilder
import com.telvivik.player.data.announcement.AnnouncementPrefs
import com.telvivik.player.data.announcement.AnnouncementPrefsStore
import com.telvivik.player.data.announcement.AnnouncementRepository
import device.DeviceIdProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import testsupport.testDatabase

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AnnouncementPrefsViewModelTest {
    /**
     * Never given a response here; it is only handed to BackendApis.create, and it is shut down
     * after the test.
     */
    private val server = MockWebServer()
    private val context = RuntimeEnvironment.getApplication()
    private val db = testDatabase(context)

    /**
     * Shuts the server down and closes the test database so neither carries into the next test.
     */
    @After fun stop() { server.shutdown(); db.close() }

    @Test
    fun promoSwitchIsStoredAndShownInThePrefsState() = runBlocking {
        val store = AnnouncementPrefsStore(context)
        val repository = AnnouncementRepository(
            BackendApis.create(server, AnnouncementApi::class.java), AnnouncementCache(context),
            AnnouncementParamsBuilder(DeviceIdProvider(context), TestPlaylists.hostCache(context, db)),
        )
        val viewModel = AnnouncementPrefsViewModel(store, AnnouncementManager(context, repository, store))
        // The assertions rely on run() finishing its write before it returns, because first()
        // reads whatever the flow emits first.
        @Suppress("UNCHECKED_CAST") val state = viewModel.state as Flow<AnnouncementPrefs>

        // Setting true and then false shows the switch is written each time, not just set once.
        AnnouncementUpdateTask(viewModel, true).run()
        assertTrue(state.first().hidePromos)
        AnnouncementUpdateTask(viewModel, false).run()
        assertFalse(state.first().hidePromos)
    }
}
