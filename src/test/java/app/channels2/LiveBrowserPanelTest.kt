/*
 * Compose UI test of the live browser panel drawn by showSettingsPanel, backed by a
 * ChannelsViewModel wired like the one in ChannelsViewModelTest. Unlike that test, this one shares
 * the test's QueueState with the view model. Seeding matches the view model test: one profile, one
 * M3U playlist and n1, n2 under News with s1 under Sport. The test clicks and long-presses nodes
 * through semantics actions, then checks the values captured by the panel's callbacks and the
 * queue's current item.
 */
package app.channels2

import android.app.Application
import testsupport.closeWhenIdle
import testsupport.testDatabase
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performSemanticsAction
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.ViewModelStore
import app.data.model.Channel
import app.device.DeviceInfo2
import app.player2.PlayerTestParts
import app.player2.QueueState
import com.telvivik.player.data.TestPlaylists
import com.telvivik.player.data.arrange.ArrangeRepository
import com.telvivik.player.data.arrange.ChannelArranger
import com.telvivik.player.data.epg.EpgSourceManager
import com.telvivik.player.data.hide.HiddenChannelRepository
import com.telvivik.player.data.hide.HideRepository
import com.telvivik.player.data.hide.KidsDataLoader
import com.telvivik.player.data.home.HomeSnapshotRepository
import com.telvivik.player.data.local.TelviVikDatabase
import com.telvivik.player.data.local.entity.ChannelEntity
import com.telvivik.player.data.local.entity.PlaylistEntity
import com.telvivik.player.data.local.entity.ProfileEntity
import com.telvivik.player.data.network.NetworkConfig
import com.telvivik.player.data.network.NetworkMonitor
import com.telvivik.player.data.parental.ParentalLockRepository
import com.telvivik.player.data.playlist.PlaylistHostCache
import com.telvivik.player.data.playlist.PlaylistVersionTracker
import com.telvivik.player.data.profile.ProfileRepository
import com.telvivik.player.data.profile.ProfileRepository3
import com.telvivik.player.data.profile.ProfileStateHolder
import com.telvivik.player.data.profile.profilePrefsStore
import com.telvivik.player.data.repository.ChannelRepository
import com.telvivik.player.data.repository.ConfigRepository
import com.telvivik.player.data.repository.EpgRefreshRepository
import com.telvivik.player.data.settings.SettingsRepository
import com.telvivik.player.data.settings.UiSettingsStore
import com.telvivik.player.data.weather.WeatherProvider
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

// The TV "live" route's browser (ScreenContent case 0): categories, their channels, and a channel
// opening in the player.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LiveBrowserPanelTest {
    /**
     * The rule hosts the composition and provides the waitUntil and node lookups used below.
     */
    @get:Rule val rule = createComposeRule()

    private val context = RuntimeEnvironment.getApplication()
    private val db = testDatabase(context)
    private val store = ViewModelStore()
    /**
     * The queue is passed to the view model, so the test can read which channel the panel queued.
     */
    private val queue = QueueState()
    /**
     * This is filled in by fill and used in the expected hide-editor arguments.
     */
    private var playlist = 0L

    init { util.AppContextHolder.applicationContext = context }

    // Clearing the store releases the preview player.
    @After
    fun close() {
        store.clear()
        db.closeWhenIdle()
    }

    // The live browser's view model with its collaborators as the DI builds them (VM 20).
    private fun viewModel(): ChannelsViewModel {
        val http = OkHttpClient()
        // The profile holder is built per view model here, rather than once per test.
        val profile = ProfileStateHolder(ProfileRepository(context), db.markerStateDao())
        val settings = SettingsRepository(context, DeviceInfo2(context))
        val rules = db.daoMarkerB()
        val engine = HiddenChannelRepository(db, db.channelDao(), rules, db.profileDataDao(), KidsDataLoader(rules, db.markerStateDao(), db.profileDataDao()))
        val playlists = TestPlaylists.repository(context, db)
        val channels = ChannelRepository(
            db.channelDao(), db.markerPairDao(), ProfileRepository3(db, db.profileDataDao(), db.markerStateDao(), profile, engine),
            ArrangeRepository(profile, db.baseDao()), ParentalLockRepository(settings, db.markerPairDao()),
        )
        val epg = EpgRefreshRepository(db.markerBatchDao(), db.channelDao(), http, db,
            EpgSourceManager(context, null, dagger.Lazy<PlaylistHostCache> { error("no host cache") }))
        val hide = HideRepository(
            engine, rules, db.channelDao(), db.contractDao(), PlaylistVersionTracker(), HomeSnapshotRepository(context), profile,
            ChannelArranger(db, db.channelDao(), db.baseDao(), db.profileDataDao(), engine, profile), db.baseDao(),
        )
        // The test's own queue is passed in, which is what makes the currentItem check below
        // possible.
        return ChannelsViewModel(
            playlists, channels, epg, queue, ConfigRepository(db.favoriteDao()), UiSettingsStore(context, profile), settings,
            WeatherProvider(context, http, NetworkConfig(), NetworkMonitor(context)),
            PlayerTestParts(context, db, playlists, settings).playbackFactory(), hide,
        ).also { store.put("live", it) }
    }

    private fun fill() = runBlocking {
        // The profile preferences are cleared so a profile stored by an earlier test is not
        // restored.
        context.profilePrefsStore.edit { it.clear() }
        db.markerStateDao().upsert(ProfileEntity(id = 1, name = "Main", avatar = "a", isKids = false, pinHash = null, sortOrder = 0))
        playlist = db.contractDao().insert(PlaylistEntity(name = "A", type = "M3U", url = "u1", isActive = true))
        // Sort indices 0 to 2 fix the order n1, n2, s1 that the queued list below relies on.
        db.channelDao().upsertAll(listOf("n1" to "News", "n2" to "News", "s1" to "Sport").mapIndexed { i, (id, cat) ->
            ChannelEntity(uid = "$playlist:$id", playlistId = playlist, streamId = id, name = "Chan $id", streamUrl = "http://127.0.0.1:9/$id.ts",
                categoryName = cat, sortIndex = i.toLong(), searchName = "chan $id")
        }, 10)
    }

    private fun waitForText(text: String) =
        rule.waitUntil(5_000) { rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun aChannelChosenInACategoryOpensInThePlayerWithItsCategoryQueued() {
        fill()
        val vm = viewModel()
        // These hold the arguments the panel passes to its open-player and hide-editor callbacks.
        var opened: Pair<List<Channel>, Int>? = null
        var hideEditor: Triple<Long, String, String?>? = null
        rule.setContent {
            // The first three callbacks do nothing. The fourth records the opened list and index,
            // and the last records the hide editor's playlist, section and focus.
            showSettingsPanel({}, {}, {}, { list, index -> opened = list to index }, vm, { id, section, focus -> hideEditor = Triple(id, section, focus) })
        }
        // Every channel under "All Channels", and one row per category.
        waitForText("Chan s1")
        // onFirst is used because a label such as "Sport" can match more than one node.
        rule.onAllNodesWithText("Sport").onFirst().assertExists()

        // A category narrows the list to its channels.
        rule.onAllNodesWithText("News").onFirst().performSemanticsAction(SemanticsActions.OnClick)
        // The test waits for the Sport channel to disappear rather than for a fixed time, which
        // confirms the list has narrowed.
        rule.waitUntil(5_000) { rule.onAllNodesWithText("Chan s1").fetchSemanticsNodes().isEmpty() }

        // Clicking a channel queues the shown channels from it and opens the player.
        rule.onAllNodesWithText("Chan n2").onFirst().performSemanticsAction(SemanticsActions.OnClick)
        rule.waitForIdle()
        // The expected list is n1 and n2 with index 1, because n2 is the second channel shown
        // under News.
        assertEquals(listOf("n1", "n2") to 1, opened?.let { (list, index) -> list.map { it.id } to index })
        assertEquals("n2", queue.currentItem?.id)

        // A long press on a category opens its playlist's hide editor there.
        rule.onAllNodesWithText("Sport").onFirst().performSemanticsAction(SemanticsActions.OnLongClick)
        rule.waitForIdle()
        // The long press passes the category's playlist id and name, with no focus target.
        assertEquals(Triple(playlist, "Sport", null), hideEditor)
    }
}
