/*
 * Drives the hide editor screen and its options card under Robolectric against a test database.
 * The first test builds the real repository chain around one database and seeds a playlist with
 * two News channels and one Sport channel. It passes the playlist id to the view model through
 * saved state, then clicks the News category twice. After each click it checks both the database's
 * visible-channel query and the Hidden label. settle polls both the compose clock and the main
 * looper, so each check can wait on work from either side.
 */
package app.ui.hide

import android.app.Application
import testsupport.closeWhenIdle
import testsupport.testDatabase
import android.os.Looper
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performKeyInput
import androidx.compose.ui.test.pressKey
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.ui.icons.CloseIcon
import com.telvivik.player.data.arrange.ChannelArranger
import com.telvivik.player.data.hide.HiddenChannelRepository
import com.telvivik.player.data.hide.HideRepository
import com.telvivik.player.data.hide.KidsDataLoader
import com.telvivik.player.data.home.HomeSnapshotRepository
import com.telvivik.player.data.local.TelviVikDatabase
import com.telvivik.player.data.local.entity.ChannelEntity
import com.telvivik.player.data.local.entity.PlaylistEntity
import com.telvivik.player.data.local.entity.ProfileEntity
import com.telvivik.player.data.playlist.PlaylistVersionTracker
import com.telvivik.player.data.profile.ProfileRepository
import com.telvivik.player.data.profile.ProfileStateHolder
import com.telvivik.player.data.profile.profilePrefsStore
import com.telvivik.player.data.settings.UiSettingsStore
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

/** The per-playlist hide editor route's screen (HideScreenKt.renderScreen), reached with the route's string id. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HideRouteScreenTest {
    @get:Rule
    val compose = createComposeRule()

    private val context = RuntimeEnvironment.getApplication()
    private val db = testDatabase(context)
    private val rules = db.daoMarkerB()
    private val engine = HiddenChannelRepository(db, db.channelDao(), rules, db.profileDataDao(), KidsDataLoader(rules, db.markerStateDao(), db.profileDataDao()))
    private val profile = ProfileStateHolder(ProfileRepository(context), db.markerStateDao())
    /**
     * One HiddenChannelRepository is shared by the arranger and this repository, and one
     * ProfileStateHolder by the arranger, the repository and the settings store. All of them
     * therefore see the same hide rules and active profile.
     */
    private val repository = HideRepository(
        engine, rules, db.channelDao(), db.contractDao(), PlaylistVersionTracker(), HomeSnapshotRepository(context), profile,
        ChannelArranger(db, db.channelDao(), db.baseDao(), db.profileDataDao(), engine, profile), db.baseDao(),
    )
    /**
     * Holding the view model in this store lets close() clear it explicitly.
     */
    private val store = ViewModelStore()

    @After
    fun close() {
        // The store is cleared before the database is closed, so the view model is torn down while
        // its data source is still open.
        store.clear()
        db.closeWhenIdle()
    }

    /**
     * Returns the uids of at most 100 visible LIVE channels of the playlist. The tests compare
     * them against n1, n2, s1, which follows the sortIndex they were given.
     */
    private fun visible(playlist: Long) = runBlocking { db.channelDao().findVisibleChannels(playlist, "LIVE", 100).map { it.uid } }

    private fun settle(done: () -> Boolean) {
        // The screen's own coroutines run on the compose test's dispatcher, the view model's on the main looper.
        val deadline = System.currentTimeMillis() + 20_000
        // Polls every 20 ms for up to 20 seconds. When the deadline passes the loop just stops, so
        // a condition that never holds surfaces as a failure in the assertion that follows rather
        // than here.
        do {
            compose.waitForIdle()
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        } while (!done() && System.currentTimeMillis() < deadline)
        // One more idle pass, so the tree reflects the last change the loop observed.
        compose.waitForIdle()
    }

    @Test
    fun pickingACategoryHidesItsChannelsAndPickingItAgainShowsThem() {
        val playlist = runBlocking {
            // Clears stored profile preferences so the active profile comes from the row inserted
            // next rather than from an earlier test.
            context.profilePrefsStore.edit { it.clear() }
            db.markerStateDao().upsert(ProfileEntity(id = 1, name = "Main", avatar = "a", isKids = false, pinHash = null, sortOrder = 0))
            val id = db.contractDao().insert(PlaylistEntity(name = "Home list", type = "M3U", url = "u1", isActive = true))
            db.channelDao().upsertAll(listOf("n1" to "News", "n2" to "News", "s1" to "Sport").mapIndexed { i, (uid, cat) ->
                ChannelEntity(uid = uid, playlistId = id, streamId = uid, name = "Chan $uid", streamUrl = "http://localhost/$uid.ts", categoryId = cat, categoryName = cat, sortIndex = i.toLong())
            }, 10)
            id
        }
        val vm = ViewModelProvider(store, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                ChannelHideViewModel(repository, UiSettingsStore(context, profile), SavedStateHandle(mapOf("id" to playlist.toString()))) as T
        })[ChannelHideViewModel::class.java]
        compose.setContent { renderScreen({}, vm) }
        settle { compose.onAllNodes(hasText("Home list")).fetchSemanticsNodes().isNotEmpty() && compose.onAllNodes(hasText("News")).fetchSemanticsNodes().isNotEmpty() }

        compose.onNodeWithText("News").performClick()
        // Clicking News hides both News channels, leaving only s1, and exactly one Hidden label
        // appears for the one hidden category.
        settle { visible(playlist) == listOf("s1") && compose.onAllNodes(hasText("Hidden")).fetchSemanticsNodes().size == 1 }
        assertEquals(listOf("s1"), visible(playlist))
        compose.onNodeWithText("Hidden").assertExists()

        compose.onNodeWithText("News").performClick()
        // A second click on the same category removes its hide, so all three channels come back in
        // sort order.
        settle { visible(playlist) == listOf("n1", "n2", "s1") && compose.onAllNodes(hasText("Hidden")).fetchSemanticsNodes().isEmpty() }
        assertEquals(listOf("n1", "n2", "s1"), visible(playlist))
    }

    @OptIn(ExperimentalTestApi::class)
    @Test
    fun theCenterKeyRunsTheOptionMovedTo() {
        val picked = mutableListOf<String>()
        compose.setContent { OptionsCard("Manage", null, listOf("First", "Second").map { ManageOption(CloseIcon, it) { picked += it } }, onSelect = {}) }
        compose.waitForIdle()
        // Focus is expected to start on First, so one Down press moves to Second and Center runs
        // only that option's action.
        compose.onRoot().performKeyInput { pressKey(Key.DirectionDown); pressKey(Key.DirectionCenter) }
        compose.waitForIdle()
        assertEquals(listOf("Second"), picked)
    }
}
