/*
 * Compose tests for the TV movie screens, built on a Robolectric Room database seeded with one
 * Xtream playlist, two films and one series. Repositories are wired by hand around one
 * ProfileStateHolder. View models are made through a ViewModelProvider on a local store, so
 * teardown clears them before the database closes. awaitText() steps the main looper in 100 ms
 * increments, which lets view-model coroutines and the search debounce run. The tests check the
 * category rows and their callbacks, search with recent-query storage, and that tapping a trailer
 * no app can open leaves the film shown.
 */
package app.player.ui3

import android.app.Application
import testsupport.closeWhenIdle
import testsupport.testDatabase
import android.content.Context
import android.os.Looper
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.compose.ui.focus.FocusRequester
import app.data.model.Channel
import app.data.model.ItemTag
import app.data.model.MovieDetails
import app.device.DeviceInfo2
import app.ui.layout.VodListScreen
import app.xtream.ApiFactory
import com.telvivik.player.data.TestPlaylists
import com.telvivik.player.data.arrange.ArrangeRepository
import com.telvivik.player.data.hide.HiddenChannelRepository
import com.telvivik.player.data.hide.KidsDataLoader
import com.telvivik.player.data.local.RecentSearchesStore
import com.telvivik.player.data.local.TelviVikDatabase
import com.telvivik.player.data.local.entity.ChannelEntity
import com.telvivik.player.data.local.entity.PlaylistEntity
import com.telvivik.player.data.metadata.ImdbApi
import com.telvivik.player.data.metadata.MovieMetadataEnricher
import com.telvivik.player.data.parental.ParentalLockRepository
import com.telvivik.player.data.playlist.PlaylistStateBus
import com.telvivik.player.data.playlist.PlaylistVersionTracker
import com.telvivik.player.data.profile.ProfileRepository
import com.telvivik.player.data.profile.ProfileRepository3
import com.telvivik.player.data.profile.ProfileStateHolder
import com.telvivik.player.data.repository.ChannelRepository
import com.telvivik.player.data.repository.ContentRepository
import com.telvivik.player.data.settings.SettingsRepository
import com.telvivik.player.data.settings.UiSettingsStore
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

/** The TV movies routes: browse by category (`movies`) and search (`movies/search`). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MovieScreensTest {
    @get:Rule
    val compose = createComposeRule()

    private val context: Context = RuntimeEnvironment.getApplication()
    // Opened here, before any view model flow can open it on a Room thread (a first open racing close() deadlocks).
    private val db = testDatabase(context)
    /**
     * Holds every view model created through viewModel(), so close() can clear them all.
     */
    private val store = ViewModelStore()

    /**
     * One holder is shared by the channel, arrange, content and settings pieces, so they all see
     * the same profile state.
     */
    private val holder = ProfileStateHolder(ProfileRepository(context), db.markerStateDao())
    private val settings = SettingsRepository(context, DeviceInfo2(context))
    private val channels = ChannelRepository(
        db.channelDao(), db.markerPairDao(),
        ProfileRepository3(db, db.profileDataDao(), db.markerStateDao(), holder,
            HiddenChannelRepository(db, db.channelDao(), db.daoMarkerB(), db.profileDataDao(), KidsDataLoader(db.daoMarkerB(), db.markerStateDao(), db.profileDataDao()))),
        ArrangeRepository(holder, db.baseDao()), ParentalLockRepository(settings, db.markerPairDao()),
    )
    private val playlists = TestPlaylists.repository(context, db)
    private val content = ContentRepository(playlists, ApiFactory(OkHttpClient(), Json), db.channelDao(), db.markerDao(), db.daoMarkerB(), holder)
    /**
     * The metadata API's base URL is on localhost, so any enrichment request made during a test
     * goes to the local machine.
     */
    private val enricher = MovieMetadataEnricher(
        Retrofit.Builder().baseUrl("http://localhost:1/").addConverterFactory(Json.asConverterFactory("application/json".toMediaType())).build()
            .create(ImdbApi::class.java),
        db.daoMarker4(), settings,
    )

    @After
    fun close() {
        // View models are cleared before the database closes, so their flows stop first.
        // closeWhenIdle then closes the database once pending work has finished.
        store.clear()
        db.closeWhenIdle()
    }

    /**
     * Inserts the playlist and three channels and returns the playlist id. Each key "kind:id"
     * gives uid "pid:key", streamId after the colon, and kind in upper case. For example, with pid
     * 1, "series:7" gives uid "1:series:7", streamId "7" and kind "SERIES".
     */
    private fun seed(): Long = runBlocking {
        val pid = db.contractDao().insert(PlaylistEntity(name = "Panel", type = "XTREAM", url = "http://localhost:1/", isActive = true))
        db.channelDao().upsertAll(
            listOf(Triple("vod:1", "The Heist", "Action"), Triple("vod:3", "Gardens", "Drama"), Triple("series:7", "Heist Files", "Action")).map { (key, name, category) ->
                ChannelEntity(uid = "$pid:$key", playlistId = pid, streamId = key.substringAfter(':'), name = name, searchName = name.lowercase(),
                    streamUrl = "s", kind = key.substringBefore(':').uppercase(), categoryName = category)
            },
            50,
        )
        pid
    }

    /**
     * Routes creation through a ViewModelProvider on the test's store, so the instance is kept
     * under its class key and cleared in close().
     */
    private inline fun <reified T : ViewModel> viewModel(crossinline make: () -> T): T =
        ViewModelProvider(store, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <V : ViewModel> create(modelClass: Class<V>): V = make() as V
        })[T::class.java]

    /** Runs the main looper (view-model coroutines, the search debounce) until [text] shows, for at most 10 s. */
    private fun awaitText(text: String) {
        val deadline = System.currentTimeMillis() + 10_000
        while (compose.onAllNodesWithText(text).fetchSemanticsNodes().isEmpty() && System.currentTimeMillis() < deadline) {
            // Advances the paused looper's clock by 100 ms per round, so delayed tasks such as the
            // search debounce become due and run.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            Thread.sleep(20)
        }
        // Fails here if the text has still not appeared when the 10 s deadline passes.
        compose.onNodeWithText(text).assertExists()
    }

    @Test
    fun moviesShowOneRowPerCategoryAndOpenTheFilmOrTheCategory() {
        val pid = seed()
        val vm = viewModel { VodViewModel(playlists, channels, content, enricher, UiSettingsStore(context, holder), settings, PlaylistStateBus(), PlaylistVersionTracker()) }
        val opened = mutableListOf<Any>()
        compose.setContent {
            // The second callback records a film's id, and the seventh records a category's id
            // with its title. The others do nothing.
            showDetails({}, { opened += it }, {}, {}, {}, {}, { id, title -> opened += id to title }, vm)
        }

        awaitText("Gardens")
        // Series are not films: the Action row holds only the film.
        assertEquals(0, compose.onAllNodesWithText("Heist Files").fetchSemanticsNodes().size)
        compose.onNodeWithText("The Heist").performClick()
        compose.onNodeWithText("Drama").performClick()
        assertEquals(listOf("$pid:vod:1", "$pid\u001fDrama" to "Drama"), opened)
    }

    @Test
    fun movieSearchOpensAFoundFilmAndKeepsTheQueryAsARecentSearch() {
        val pid = seed()
        val vm = viewModel { VodListViewModel(playlists, channels, enricher, content, RecentSearchesStore(context, holder)) }
        val opened = mutableListOf<String>()
        compose.setContent { VodListScreen({}, { opened += it }, vm) }

        // Types the query into the only node that accepts text input.
        compose.onNode(hasSetTextAction()).performTextInput("heist")
        awaitText("The Heist")
        compose.onNodeWithText("The Heist").performClick()
        assertEquals(listOf("$pid:vod:1"), opened)

        // After the search, the query is stored as a recent search in the background, so this loop
        // polls for it for up to 10 s.
        val deadline = System.currentTimeMillis() + 10_000
        @Suppress("UNCHECKED_CAST")
        val recents = vm.vodItems as StateFlow<List<ItemTag>>
        while (recents.value.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            Thread.sleep(20)
        }
        assertEquals(listOf("heist"), recents.value.map { it.q })
    }

    @Test
    @Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
    fun aTrailerNoAppCanOpenLeavesTheFilmOpen() {
        // With activity checking on, Robolectric throws ActivityNotFoundException when
        // startActivity finds no activity to handle the intent. This simulates a device with no
        // app that can open the trailer.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        val film = Channel("1:vod:1", 1, null, "The Heist", null, "s", null, "Action", null, false, false, 0, "The Heist", null, 0)
        // Only the trailer URL is set in the details, which is enough for the "Trailer" button to
        // appear.
        val details = MovieDetails(null, null, null, null, 0, null, null, "https://example.com/heist-trailer", null, null)
        compose.setContent { MovieDetailBody(film, details, FocusRequester(), false, {}, {}) }

        compose.onNodeWithText("Trailer").performClick()
        // After the failed launch, the detail body must still be composed and show the film's
        // title.
        compose.onNodeWithText("The Heist").assertExists()
    }
}
