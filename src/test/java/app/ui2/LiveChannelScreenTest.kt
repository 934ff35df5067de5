/*
 * Drives LiveChannelScreen over a view model from liveTestViewModel, which reads programmes from
 * the test database and its channel list from the shared QueueState. Each test inserts programmes
 * timed around the current second, fills the queue, renders the screen and waits for guide text
 * before acting. One test checks the now and next lines and the channel-down control, and the
 * other sets and removes a reminder. The view model is put in the store so that close releases it.
 */
package app.ui2

import android.app.Application
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelStore
import app.channels2.ChannelListViewModel
import app.channels2.liveTestViewModel
import app.data.model.Channel
import app.player2.QueueState
import app.ui.badge.formatClock
import com.telvivik.player.R
import com.telvivik.player.data.local.entity.ProgramEntity
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import testsupport.closeWhenIdle
import testsupport.testDatabase

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LiveChannelScreenTest {
    @get:Rule val rule = createComposeRule()

    private val context = RuntimeEnvironment.getApplication()
    private val db = testDatabase(context, mainThreadQueries = true)
    private val store = ViewModelStore()
    private val queue = QueueState()

    /**
     * This runs after context is assigned above and before any test builds the view model.
     */
    init { util.AppContextHolder.applicationContext = context }

    // Clearing the store releases the view model's player.
    @After
    fun close() {
        store.clear()
        db.closeWhenIdle()
    }

    private fun viewModel(): ChannelListViewModel =
        liveTestViewModel(context, db, queue).also { store.put("live", it) }

    private fun channel(id: String, number: Int) =
        Channel(id, 1, number, "Channel $id", null, "http://127.0.0.1:9/live/u/p/$id.ts", "news", "News", null, false, false, 0, "Channel $id", null, 0)

    /**
     * Guide text loads asynchronously, so this polls for up to 5 seconds for a node with the text.
     */
    private fun waitForText(text: String) =
        rule.waitUntil(5_000) { rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun theChosenChannelShowsWithItsNowAndNextAndChannelDownChangesIt() {
        // Programme times are epoch seconds, so the current time is divided down to match
        // startEpochSec and stopEpochSec.
        val now = System.currentTimeMillis() / 1000
        // At now, Morning News (now-600 to now+600) is current on channel 1 and Weather (from
        // now+600) is next, while Cartoons (now-300 to now+900) is current on channel 2.
        db.markerBatchDao().insertPrograms(listOf(
            ProgramEntity(playlistId = 1, epgChannelId = "1", title = "Morning News", startEpochSec = now - 600, stopEpochSec = now + 600),
            ProgramEntity(playlistId = 1, epgChannelId = "1", title = "Weather", startEpochSec = now + 600, stopEpochSec = now + 1200),
            ProgramEntity(playlistId = 1, epgChannelId = "2", title = "Cartoons", startEpochSec = now - 300, stopEpochSec = now + 900),
        ))
        val vm = viewModel()
        queue.setItems(0, listOf(channel("1", 1), channel("2", 2)))

        rule.setContent { LiveChannelScreen(onBack = {}, viewModel = vm) }
        waitForText("Morning News")
        rule.onNodeWithText("Channel 1").assertExists()
        // The next line is R.string.next filled with the clock time of now+600 followed by the
        // title.
        rule.onNodeWithText(context.getString(R.string.next, "${formatClock(now + 600)} Weather")).assertExists()

        // The channel-down control, found by its content description, moves from channel 1 to
        // channel 2.
        rule.onNodeWithContentDescription(context.getString(R.string.drarovio_huawei_labels_channel_down)).performClick()
        waitForText("Cartoons")
        rule.onNodeWithText("Channel 2").assertExists()
        rule.onNodeWithText("Channel 1").assertDoesNotExist()
    }

    // The guide's programme details find a reminder under the key the view model stores it with.
    @Test
    fun aReminderSetFromTheGuideIsFoundUnderItsKeyAndCanBeRemoved() {
        val now = System.currentTimeMillis() / 1000
        db.markerBatchDao().insertPrograms(listOf(
            ProgramEntity(playlistId = 1, epgChannelId = "1", title = "Morning News", startEpochSec = now - 600, stopEpochSec = now + 600),
            ProgramEntity(playlistId = 1, epgChannelId = "1", title = "Weather", startEpochSec = now + 600, stopEpochSec = now + 1200),
        ))
        val vm = viewModel()
        queue.setItems(0, listOf(channel("1", 1)))
        // The key joins the EPG channel id and the programme's start second with "|", so Weather
        // on channel 1 gives "1|" followed by now+600.
        val key = "1|${now + 600}"

        rule.setContent { LiveChannelScreen(onBack = {}, viewModel = vm) }
        waitForText("Weather")
        // The first node with the Weather text receives its OnClick semantics action, which opens
        // the programme details.
        rule.onAllNodesWithText("Weather").onFirst().performSemanticsAction(SemanticsActions.OnClick)
        rule.onNodeWithText(context.getString(R.string.remind_me)).performClick()
        rule.waitForIdle()
        // Setting the reminder stores it in the view model's cache under that key.
        assertNotNull(vm.cache.findReminder(key))

        // Once the reminder is set, the details offer cancel; clicking it removes the entry, and
        // "remind me" is offered again.
        rule.onNodeWithText(context.getString(R.string.cancel_reminder)).performClick()
        rule.waitForIdle()
        assertNull(vm.cache.findReminder(key))
        rule.onNodeWithText(context.getString(R.string.remind_me)).assertExists()
    }
}
