/*
 * Renders the library route from screenContent inside a plain NavHost with a CatchupViewModel
 * built by hand and kept in a ViewModelStore. It checks that the Live entry opens channels that
 * navigate to a player, and that home search narrows the list by name. Each test first seeds one
 * active M3U playlist and its LIVE channels, then builds the view model through the companion. It
 * passes mutable state for the tab and search flags and idles the main looper while waiting,
 * because the library query is debounced on that looper's clock. close clears the store before
 * closing the database.
 */
package app.ui2

import android.app.Application
import androidx.compose.material3.Text
import androidx.compose.runtime.mutableStateOf
import android.os.Looper
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performTextInput
import com.telvivik.player.R
import androidx.compose.ui.test.junit4.createComposeRule
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.device.DeviceInfo2
import app.player2.QueueState
import com.telvivik.player.data.TestPlaylists
import com.telvivik.player.data.arrange.ArrangeRepository
import com.telvivik.player.data.epg.EpgSourceManager
import com.telvivik.player.data.hide.HiddenChannelRepository
import com.telvivik.player.data.hide.KidsDataLoader
import com.telvivik.player.data.local.RecentSearchesStore
import com.telvivik.player.data.local.TelviVikDatabase
import com.telvivik.player.data.local.entity.ChannelEntity
import com.telvivik.player.data.local.entity.PlaylistEntity
import com.telvivik.player.data.parental.ParentalLockRepository
import com.telvivik.player.data.playlist.PlaylistHostCache
import com.telvivik.player.data.playlist.PlaylistStateBus
import com.telvivik.player.data.playlist.PlaylistSyncController
import com.telvivik.player.data.profile.ProfileRepository
import com.telvivik.player.data.profile.ProfileRepository3
import com.telvivik.player.data.profile.ProfileStateHolder
import com.telvivik.player.data.repository.ChannelRepository
import com.telvivik.player.data.repository.ConfigRepository
import com.telvivik.player.data.repository.EpgRefreshRepository
import com.telvivik.player.data.settings.SettingsRepository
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
import testsupport.closeWhenIdle
import testsupport.testDatabase

/** The handheld library route (screenContent) on a plain NavHost, with the view model built by hand. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LibraryRouteTest {
    @get:Rule
    val compose = createComposeRule()

    private val context = RuntimeEnvironment.getApplication()
    private val db = testDatabase(context, mainThreadQueries = true)

    // Clearing the store ends the view models' scopes, so nothing they started outlives the test.
    private val store = ViewModelStore()

    @After
    fun close() {
        store.clear()
        db.closeWhenIdle()
    }

    companion object {
        /** CatchupViewModel over [db] with its collaborators as the DI builds them, held in [store]. */
        fun viewModel(context: Application, db: TelviVikDatabase, store: ViewModelStore): CatchupViewModel =
            ViewModelProvider(store, object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T = viewModel(context, db) as T
            })[CatchupViewModel::class.java]

        /**
         * Collaborators are built in dependency order: the profile holder and settings first, then
         * hidden channels, the channel repository, EPG and playlists, which all feed the view
         * model.
         */
        private fun viewModel(context: Application, db: TelviVikDatabase): CatchupViewModel {
            val holder = ProfileStateHolder(ProfileRepository(context), db.markerStateDao())
            val settings = SettingsRepository(context, DeviceInfo2(context))
            val hidden = HiddenChannelRepository(db, db.channelDao(), db.daoMarkerB(), db.profileDataDao(),
                KidsDataLoader(db.daoMarkerB(), db.markerStateDao(), db.profileDataDao()))
            val channels = ChannelRepository(
                db.channelDao(), db.markerPairDao(), ProfileRepository3(db, db.profileDataDao(), db.markerStateDao(), holder, hidden),
                ArrangeRepository(holder, db.baseDao()), ParentalLockRepository(settings, db.markerPairDao()),
            )
            // The host cache is a Lazy that throws if read, so any EPG path that reaches for it
            // fails the test.
            val epg = EpgRefreshRepository(db.markerBatchDao(), db.channelDao(), OkHttpClient(), db,
                EpgSourceManager(context, null, dagger.Lazy<PlaylistHostCache> { error("no host cache") }))
            val playlists = TestPlaylists.repository(context, db)
            return CatchupViewModel(
                SavedStateHandle(), settings, playlists, channels, PlaylistSyncController(playlists, PlaylistStateBus()), QueueState(),
                ConfigRepository(db.favoriteDao()), RecentSearchesStore(context, holder), epg,
            )
        }
    }

    @Test
    fun homeOpensTheLiveListAndAChannelPlaysFromIt() {
        runBlocking {
            // insert returns the new playlist's id, which becomes both the channel's playlistId
            // and the prefix of its uid, for example "$a:1".
            val a = db.contractDao().insert(PlaylistEntity(name = "A", type = "M3U", url = "u", isActive = true))
            db.channelDao().upsertAll(
                listOf(
                    ChannelEntity(uid = "$a:1", playlistId = a, streamId = "1", name = "News One", streamUrl = "s1",
                        categoryName = "News", kind = "LIVE", sortIndex = 1),
                ),
                50,
            )
        }
        val vm = viewModel(context, db, store)
        // The tab starts as "home", and the screen writes the chosen kind into this state.
        val tab = mutableStateOf("home")
        lateinit var nav: NavHostController
        compose.setContent {
            nav = rememberNavController()
            NavHost(nav, "library") {
                composable("library", content = screenContent(tab, vm, nav, mutableStateOf(false), mutableStateOf(false)))
                // The player destination is plain text, so finding it proves that navigation took
                // place.
                composable("player") { Text("now playing") }
            }
        }
        compose.onNodeWithText("Live").performClick()
        // Clicking Live sets the tab state to "LIVE".
        assertEquals("LIVE", tab.value)
        // The library's query is debounced on the main looper's clock, which only moves when idled.
        compose.waitUntil(10_000) {
            // Each poll moves the main looper's clock by 100 ms, so the debounce elapses over a
            // few polls before the channel appears.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            compose.onAllNodes(hasText("News One")).fetchSemanticsNodes().isNotEmpty()
        }
        // Clicking the channel navigates to the player route.
        compose.onNodeWithText("News One").performClick()
        compose.onNodeWithText("now playing").assertExists()
    }

    @Test
    fun homeSearchFindsAChannelByName() {
        runBlocking {
            val a = db.contractDao().insert(PlaylistEntity(name = "A", type = "M3U", url = "u", isActive = true))
            db.channelDao().upsertAll(
                listOf("News One", "Sport One").mapIndexed { i, name ->
                    ChannelEntity(uid = "$a:$i", playlistId = a, streamId = "$i", name = name, streamUrl = "s$i",
                        categoryName = "All", kind = "LIVE", sortIndex = i.toLong())
                },
                50,
            )
        }
        val vm = viewModel(context, db, store)
        val tab = mutableStateOf("home")
        // The search flag is kept in a named state so the screen can set it when the search box is
        // used.
        val searching = mutableStateOf(false)
        compose.setContent {
            val nav = rememberNavController()
            NavHost(nav, "library") {
                composable("library", content = screenContent(tab, vm, nav, mutableStateOf(false), searching))
            }
        }
        // Opening search from home also switches the tab to "LIVE".
        compose.onNodeWithText(context.getString(R.string.search_your_library)).performClick()
        assertEquals("LIVE", tab.value)
        compose.onNode(hasSetTextAction()).performTextInput("Sport")
        compose.waitUntil(10_000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // The wait ends only when both hold: News One is gone and Sport One is shown, so the
            // name filter must have been applied.
            compose.onAllNodes(hasText("News One")).fetchSemanticsNodes().isEmpty() &&
                compose.onAllNodes(hasText("Sport One")).fetchSemanticsNodes().isNotEmpty()
        }
        // The typed text is the view model's query.
        assertEquals("Sport", vm.query.value)
    }
}
