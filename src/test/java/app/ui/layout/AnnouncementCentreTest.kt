/*
 * Drives the TV announcement centre screen end to end under Robolectric. A MockWebServer serves
 * the announcement list and then ok replies, and a real AnnouncementRepository and
 * AnnouncementManager read it. AnnouncementCenterViewModel is created into a ViewModelStore, and
 * the composed screen reads it back through LocalViewModelStoreOwner. The view model must be built
 * and settled before setContent, and the screen must find that same instance, because the final
 * read-state checks go through the test's own reference. The screen's outgoing navigation is
 * recorded by callbacks into lists, in call order.
 */
package app.ui.layout

import android.app.Application
import android.os.Looper
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import announcement.actions.AnnouncementCenterViewModel
import app.reminder.ReminderScheduler
import app.reminder.ReminderStore
import com.telvivik.player.data.BackendApis
import com.telvivik.player.data.TestPlaylists
import com.telvivik.player.data.announcement.AnnouncementApi
import com.telvivik.player.data.announcement.AnnouncementCache
import com.telvivik.player.data.announcement.AnnouncementManager
import com.telvivik.player.data.announcement.AnnouncementParamsBuilder
import com.telvivik.player.data.announcement.AnnouncementPrefsStore
import com.telvivik.player.data.announcement.AnnouncementRepository
import com.telvivik.player.data.announcement.announcementStore
import device.DeviceIdProvider
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testsupport.closeWhenIdle
import testsupport.testDatabase

/** The TV announcement centre (Duration.renderScreen) over the announcement centre view model. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AnnouncementCentreTest {
    @get:Rule
    val compose = createComposeRule()

    /**
     * Base URL for BackendApis.create; it answers requests with the enqueued responses, in the
     * order they were enqueued.
     */
    private val server = MockWebServer()
    private val context = RuntimeEnvironment.getApplication()
    private val db = testDatabase(context)
    /**
     * Shared by the factory below and by the composition's owner, so both resolve the one
     * AnnouncementCenterViewModel.
     */
    private val store = ViewModelStore()

    @After
    fun stop() {
        // Clearing the store first calls the view model's onCleared, so its work stops before the
        // server and database go away.
        store.clear()
        server.shutdown()
        db.closeWhenIdle()
    }

    /**
     * Polls [until] for at most ten seconds. Each turn idles the paused main looper so posted
     * main-thread work runs, then sleeps so background work can progress. It also returns on the
     * deadline, so the caller's next assertion is what fails.
     */
    private fun settle(until: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!until() && System.currentTimeMillis() < deadline) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
    }

    @Test
    fun anItemShowsItsActionAndAPayPerViewItemOpensItsEvent() {
        // Empties the announcement DataStore so no preference written by an earlier test in the
        // same process changes what is shown or marked.
        runBlocking { context.announcementStore.edit { it.clear() } }
        server.enqueue(MockResponse().setBody("""{"announcements":[
            {"id":"a1","title":"Renewal due","message":"Your plan ends soon","actionLabel":"Renew now","actionDeepLink":"telvivik://settings/license"},
            {"id":"a2","title":"Cup final","message":"Live tonight","type":"PPV_EVENT","event":{"eventId":"ev9","eventTitle":"Final"}}]}"""))
        // The further requests made after the list each get this ok body.
        repeat(4) { server.enqueue(MockResponse().setBody("""{"ok":true}""")) }
        val repository = AnnouncementRepository(
            BackendApis.create(server, AnnouncementApi::class.java), AnnouncementCache(context),
            AnnouncementParamsBuilder(DeviceIdProvider(context), TestPlaylists.hostCache(context, db)),
        )
        val manager = AnnouncementManager(context, repository, AnnouncementPrefsStore(context))
        val viewModel = ViewModelProvider(store, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                AnnouncementCenterViewModel(manager, ReminderScheduler(context, ReminderStore(context))) as T
        })[AnnouncementCenterViewModel::class.java]
        // Composing only after phase reaches 2 lets the screen start from the state built from the
        // served list.
        settle { viewModel.uiState.value.phase == 2 }
        val owner = object : ViewModelStoreOwner { override val viewModelStore = store }
        val events = mutableListOf<String>()
        val actions = mutableListOf<String>()
        compose.setContent {
            CompositionLocalProvider(LocalViewModelStoreOwner provides owner) {
                // The first callback does nothing here; the second records what the screen passes
                // for an event item, and the third what it passes for an item's action.
                Duration.renderScreen({}, { events += it }, { actions += it })
            }
        }

        // Opening the first item shows its actionLabel as a button; clicking that must pass
        // actionDeepLink through unchanged.
        compose.onNodeWithText("Renewal due").performClick()
        compose.onNodeWithText("Renew now").performClick()
        assertEquals(listOf("telvivik://settings/license"), actions)
        compose.onNodeWithText("Close").performClick()

        // A PPV_EVENT item hands its event.eventId to the event callback when clicked.
        compose.onNodeWithText("Cup final").performClick()
        assertEquals(listOf("ev9"), events)
        // Marking read is asynchronous, so the state is polled; both items, each opened once, must
        // end up read.
        settle { viewModel.uiState.value.items.all { it.isRead } }
        assertEquals(listOf(true, true), viewModel.uiState.value.items.map { it.isRead })
    }
}
