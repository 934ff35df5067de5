/*
 * Drives the series search screen under Robolectric against a real test database. seed adds one
 * playlist with video, series and live rows, and the test builds SeriesViewModel2 through a
 * ViewModelStore and types a query. It checks that only the series match is shown, that clicking
 * it reports its uid, and that the query is kept as a recent search. It then blanks the field to
 * bring up that recent entry, reuses it, and removes it with Clear. Input is debounced on the main
 * looper, so every wait for new results goes through settle, which advances that looper and
 * Compose together.
 */
package app.profile.ui

import android.app.Application
import testsupport.closeWhenIdle
import testsupport.testDatabase
import android.content.Context
import android.os.Looper
import app.data.model.ItemTag
import app.device.DeviceInfo2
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
import com.telvivik.player.data.profile.ProfileRepository
import com.telvivik.player.data.profile.ProfileRepository3
import com.telvivik.player.data.profile.ProfileStateHolder
import com.telvivik.player.data.repository.ChannelRepository
import com.telvivik.player.data.repository.ContentRepository
import com.telvivik.player.data.settings.SettingsRepository
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextReplacement
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.series.SeriesViewModel2
import org.junit.After
import org.junit.Rule
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

/** The TV series search route's screen (ComposableWidgets.renderScreen) over SeriesViewModel2. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SeriesSearchScreenTest {
    @get:Rule
    val compose = createComposeRule()

    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Every repository below reads and writes this one database, so the rows inserted by seed are
     * what the view model sees.
     */
    private val db = testDatabase(context)
    /**
     * Owns the view model built in the test, so store.clear in close runs its onCleared before the
     * database is closed.
     */
    private val store = ViewModelStore()

    @After
    fun close() {
        // Clearing the store first tears the view model down while the database it queries is
        // still open.
        store.clear()
        db.closeWhenIdle()
    }

    /**
     * One ProfileStateHolder goes to ChannelRepository, ContentRepository and RecentSearchesStore,
     * so they all share the same profile state.
     */
    private val holder = ProfileStateHolder(ProfileRepository(context), db.markerStateDao())
    private val settings = SettingsRepository(context, DeviceInfo2(context))
    /**
     * ChannelRepository is wired by hand from the profile, hiding, arrangement and parental-lock
     * repositories, all over the same database and holder.
     */
    private val channels = ChannelRepository(
        db.channelDao(), db.markerPairDao(),
        ProfileRepository3(db, db.profileDataDao(), db.markerStateDao(), holder,
            HiddenChannelRepository(db, db.channelDao(), db.daoMarkerB(), db.profileDataDao(), KidsDataLoader(db.daoMarkerB(), db.markerStateDao(), db.profileDataDao()))),
        ArrangeRepository(holder, db.baseDao()), ParentalLockRepository(settings, db.markerPairDao()),
    )
    private val playlists = TestPlaylists.repository(context, db)
    private val content = ContentRepository(playlists, ApiFactory(OkHttpClient(), Json), db.channelDao(), db.markerDao(), db.daoMarkerB(), holder)
    /**
     * The enricher's ImdbApi is a Retrofit client whose base URL is on the local machine, decoding
     * JSON with kotlinx serialization.
     */
    private val enricher = MovieMetadataEnricher(
        Retrofit.Builder().baseUrl("http://localhost:1/").addConverterFactory(Json.asConverterFactory("application/json".toMediaType())).build()
            .create(ImdbApi::class.java),
        db.daoMarker4(), settings,
    )

    /**
     * Inserts one active XTREAM playlist and five channel rows and returns the playlist id. Each
     * key splits at its colon: for series:7 the streamId is 7, the kind is SERIES and the uid is
     * pid:series:7, the value the test later expects to be opened. searchName holds the lowercased
     * name. Only series:7 has kind SERIES and only live:9 has LIVE, which lets the test tell the
     * series hit from the others that also contain Heist.
     */
    private fun seed() = runBlocking {
        val pid = db.contractDao().insert(PlaylistEntity(name = "Panel", type = "XTREAM", url = "http://localhost:1/", isActive = true))
        db.channelDao().upsertAll(
            listOf("vod:1" to "The Heist", "vod:2" to "Heist Night", "vod:3" to "Gardens", "series:7" to "Heist Files", "live:9" to "Heist TV").map { (key, name) ->
                ChannelEntity(uid = "$pid:$key", playlistId = pid, streamId = key.substringAfter(':'), name = name, searchName = name.lowercase(),
                    streamUrl = "s", kind = key.substringBefore(':').uppercase())
            },
            50,
        )
        pid
    }

    /**
     * Repeats a Compose idle, a 300 ms main-looper advance (longer than the 250 ms debounce) and a
     * short real sleep until done is true or 20 seconds pass. It returns either way, so on timeout
     * it is the assertions that follow which fail.
     */
    private fun settle(done: () -> Boolean) {
        // The query is debounced for 250 ms on the main looper.
        val deadline = System.currentTimeMillis() + 20_000
        do {
            compose.waitForIdle()
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300))
            // The real sleep gives work running off the main thread time to finish before the next
            // poll.
            Thread.sleep(20)
        } while (!done() && System.currentTimeMillis() < deadline)
        compose.waitForIdle()
    }

    @Test
    fun aFoundSeriesOpensByItsKeyAndItsSearchIsKeptAsARecentOne() {
        val pid = seed()
        val recents = RecentSearchesStore(context, holder)
        // Clears SERIES recents first, so the final list holds only what this test searches for.
        runBlocking { recents.clearKind("SERIES") }
        // The factory builds SeriesViewModel2 from the repositories above, and the provider keeps
        // it in store.
        val vm = ViewModelProvider(store, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = SeriesViewModel2(playlists, channels, enricher, content, recents) as T
        })[SeriesViewModel2::class.java]
        // Collects the keys passed to renderScreen's second callback, the one that opens a result.
        val opened = mutableListOf<String>()
        compose.setContent { renderScreen({}, { opened += it }, vm) }

        // The query ends in a space, yet the recent entry asserted below is heist, so the stored
        // query is expected to be trimmed.
        compose.onNode(hasText("Search") and hasSetTextAction()).performTextReplacement("heist ")
        settle { compose.onAllNodes(hasText("Heist Files")).fetchSemanticsNodes().isNotEmpty() }
        // The live row Heist TV also contains the query, but it must not appear among the series
        // results.
        compose.onNodeWithText("Heist TV").assertDoesNotExist()
        compose.onNodeWithText("Heist Files").performSemanticsAction(SemanticsActions.OnClick)
        // The open callback must receive the row's uid, the playlist id followed by series:7.
        assertEquals(listOf("$pid:series:7"), opened)
        @Suppress("UNCHECKED_CAST")
        settle { (vm.seriesCategories.value as List<ItemTag>).isNotEmpty() }
        @Suppress("UNCHECKED_CAST")
        assertEquals(listOf("heist"), (vm.seriesCategories.value as List<ItemTag>).map { it.q })

        // With the query blank the recent search shows: picking it searches again, Clear forgets it.
        compose.onNode(hasText("heist ") and hasSetTextAction()).performTextReplacement("")
        settle { compose.onAllNodes(hasText("Clear")).fetchSemanticsNodes().isNotEmpty() }
        // Picking the recent entry puts heist back in the field and searches again, so Heist Files
        // must return.
        compose.onNodeWithText("heist").performSemanticsAction(SemanticsActions.OnClick)
        settle { compose.onAllNodes(hasText("Heist Files")).fetchSemanticsNodes().isNotEmpty() }
        // The field now reads heist without the space, since its text came from the recent entry.
        compose.onNode(hasText("heist") and hasSetTextAction()).performTextReplacement("")
        settle { compose.onAllNodes(hasText("Clear")).fetchSemanticsNodes().isNotEmpty() }
        // Clear forgets the recent search; settle then polls until the view model's list is empty.
        compose.onNodeWithText("Clear").performSemanticsAction(SemanticsActions.OnClick)
        @Suppress("UNCHECKED_CAST")
        settle { (vm.seriesCategories.value as List<ItemTag>).isEmpty() }
        @Suppress("UNCHECKED_CAST")
        assertEquals(emptyList<ItemTag>(), vm.seriesCategories.value as List<ItemTag>)
    }
}
