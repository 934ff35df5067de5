/*
 * Tests AnnouncementCenterViewModel with an AnnouncementRepository whose API is served by a
 * MockWebServer. The first queued response lists two announcements, and two plain ok responses
 * follow for later calls. The test waits for the loaded phase, checks both ids, marks c1 as read,
 * switches to the UNREAD filter and expects only c2. The announcement DataStore is cleared before
 * each test so earlier read marks do not carry over.
 */
package announcement.actions

import android.app.Application
import android.os.Looper
import androidx.datastore.preferences.core.edit
import app.announcement.AnnouncementFilter
import app.reminder.ReminderScheduler
import app.reminder.ReminderStore
import com.telvivik.player.data.BackendApis
import com.telvivik.player.data.announcement.AnnouncementApi
import com.telvivik.player.data.announcement.AnnouncementCache
import com.telvivik.player.data.announcement.AnnouncementManager
import com.telvivik.player.data.announcement.AnnouncementParamsBuilder
import com.telvivik.player.data.announcement.AnnouncementPrefsStore
import com.telvivik.player.data.announcement.AnnouncementRepository
import com.telvivik.player.data.announcement.announcementStore
import com.telvivik.player.data.TestPlaylists
import device.DeviceIdProvider
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testsupport.testDatabase

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AnnouncementCenterViewModelTest {
    private val server = MockWebServer()
    private val context = RuntimeEnvironment.getApplication()
    private val db = testDatabase(context)
    private val repository = AnnouncementRepository(
        BackendApis.create(server, AnnouncementApi::class.java), AnnouncementCache(context),
        AnnouncementParamsBuilder(
            DeviceIdProvider(context),
            TestPlaylists.hostCache(context, db),
        ),
    )

    /**
     * The trailing Unit makes runBlocking return Unit rather than the edited Preferences, so JUnit
     * sees a void method.
     */
    @Before fun clear() = runBlocking { context.announcementStore.edit { it.clear() }; Unit }
    @After fun stop() { server.shutdown(); db.close() }

    /**
     * Polls the predicate while idling the main looper every 20 ms, for at most 10 s. On timeout
     * it simply returns and leaves the asserts to fail.
     */
    private fun settle(until: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!until() && System.currentTimeMillis() < deadline) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
    }

    @Test
    fun centreListsAnnouncementsAndAReadOneLeavesTheUnreadFilter() {
        server.enqueue(MockResponse().setBody("""{"announcements":[
            {"id":"c1","title":"First","message":"M","dismissBehavior":"SHOW_ONCE"},
            {"id":"c2","title":"Second","message":"M","dismissBehavior":"SHOW_ONCE"}]}"""))
        // MockWebServer hands out queued responses in order, so the announcement list must be the
        // first request made.
        repeat(2) { server.enqueue(MockResponse().setBody("""{"ok":true}""")) }
        val manager = AnnouncementManager(context, repository, AnnouncementPrefsStore(context))
        val viewModel = AnnouncementCenterViewModel(manager, ReminderScheduler(context, ReminderStore(context)))
        // Loading runs asynchronously, so the test waits for the phase value it expects before
        // reading items.
        settle { viewModel.uiState.value.phase == 2 }
        assertEquals(setOf("c1", "c2"), viewModel.uiState.value.items.map { it.announcement.id }.toSet())

        viewModel.markAsRead(viewModel.uiState.value.items.first { it.announcement.id == "c1" })
        viewModel.setFilter(AnnouncementFilter.UNREAD)
        // Marking read and changing the filter both update state asynchronously, so the test waits
        // until the filtered list has shrunk to one entry.
        settle { viewModel.uiState.value.filteredItems.size == 1 }
        assertEquals(listOf("c2"), viewModel.uiState.value.filteredItems.map { it.announcement.id })
    }
}
