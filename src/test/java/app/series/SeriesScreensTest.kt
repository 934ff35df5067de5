/*
 * Drives the series browse screen and the series detail screen in Compose over a real database,
 * clicking through to check which keys they hand to their navigation callbacks. The fields build
 * one repository graph: a playlist repository from its importer, then content, channel and episode
 * repositories, the metadata enricher and one SeriesSync. The same PlaylistStateBus and
 * PlaylistVersionTracker instances go to both the importer and the browse view model. View models
 * come from viewModel(), which keeps them in a shared ViewModelStore that tearDown clears. The
 * detail test first stores a series and three finished downloads of its episodes. awaitText then
 * advances the main looper until the expected text appears before each click.
 */
package app.series

import alerts.reminder.AlertStore
import testsupport.closeWhenIdle
import testsupport.testDatabase
import alerts.reminder.ReminderNotifier
import alerts.reminder.ReminderSettings
import alerts.reminder.SeriesSync
import alerts.reminder.WatchProgressStore
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.data.model.Episode
import app.player2.StateHolder
import com.telvivik.player.data.download.DownloadManager
import com.telvivik.player.data.download.DownloadStorage
import com.telvivik.player.data.download.KeystoreKeyProvider
import com.telvivik.player.data.network.NetworkConfig
import com.telvivik.player.data.network.NetworkStateMonitor
import keystore.AndroidKeyStoreStandIn
import org.robolectric.shadows.ShadowStatFs
import com.telvivik.player.data.metadata.ImdbApi
import com.telvivik.player.data.metadata.MovieMetadataEnricher
import com.telvivik.player.data.settings.UiSettingsStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory


import android.app.Application
import android.app.NotificationManager
import android.content.Context
import app.data.repository.HistoryRepository
import app.device.DeviceInfo2
import app.xtream.ApiFactory
import com.telvivik.player.data.arrange.ArrangeRepository
import com.telvivik.player.data.arrange.ChannelArranger
import com.telvivik.player.data.hide.HiddenChannelRepository
import com.telvivik.player.data.hide.KidsDataLoader
import com.telvivik.player.data.local.TelviVikDatabase
import com.telvivik.player.data.local.entity.ChannelEntity
import com.telvivik.player.data.local.entity.PlaylistEntity
import com.telvivik.player.data.parental.ParentalLockRepository
import com.telvivik.player.data.playlist.LeftoverCleaner
import com.telvivik.player.data.playlist.PlaylistFiles
import com.telvivik.player.data.playlist.PlaylistImporter
import com.telvivik.player.data.playlist.PlaylistStateBus
import com.telvivik.player.data.playlist.PlaylistVersionTracker
import com.telvivik.player.data.profile.ProfileMaterializer
import com.telvivik.player.data.profile.ProfileRepository
import com.telvivik.player.data.profile.ProfileRepository3
import com.telvivik.player.data.profile.ProfileStateHolder
import com.telvivik.player.data.repository.ChannelRepository
import com.telvivik.player.data.repository.ContentRepository
import com.telvivik.player.data.repository.EpisodeRepository
import com.telvivik.player.data.repository.PlaylistRepository
import com.telvivik.player.data.settings.SettingsRepository
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
/** The TV series routes: browse (`series`) and the series detail (`series/{id}`). */
class SeriesScreensTest {
    @get:Rule
    val compose = createComposeRule()
    private val store = ViewModelStore()

    private val context = RuntimeEnvironment.getApplication()
    private val db = testDatabase(context, mainThreadQueries = true)
    private val json = Json { ignoreUnknownKeys = true; isLenient = true }
    private val http = OkHttpClient()
    private val holder = ProfileStateHolder(ProfileRepository(context), db.markerStateDao())
    private val panel = MockWebServer()
    private val scope = CoroutineScope(Dispatchers.Main)
    private val settings = SettingsRepository(context, DeviceInfo2(context))
    /**
     * This bus, and the tracker below, are given both to the importer and to SeriesViewModel3, so
     * both work with the same instances.
     */
    private val bus = PlaylistStateBus()
    private val versions = PlaylistVersionTracker()

    /**
     * The importer graph is built as elsewhere, with a guide repository that refreshes nothing and
     * reports no current programme.
     */
    private val playlists: PlaylistRepository = run {
        val kids = KidsDataLoader(db.daoMarkerB(), db.markerStateDao(), db.profileDataDao())
        val hidden = HiddenChannelRepository(db, db.channelDao(), db.daoMarkerB(), db.profileDataDao(), kids)
        val arranger = ChannelArranger(db, db.channelDao(), db.baseDao(), db.profileDataDao(), hidden, holder)
        val files = PlaylistFiles(context)
        val epg = object : HistoryRepository {
            override suspend fun refreshEpg(playlistId: Long, source: String) {}
            override suspend fun getCurrentProgram(playlistId: Long, currentTimeSeconds: Long, iptvChannelId: String) = null
        }
        val importer = PlaylistImporter(
            context, db, http, ApiFactory(http, json), json, db.channelDao(), db.markerPairDao(), db.contractDao(), epg, bus,
            ProfileMaterializer(db.profileDataDao(), db.markerStateDao(), holder, kids, hidden, arranger), versions, arranger, files,
        )
        PlaylistRepository(db.contractDao(), importer, hidden, arranger, db.profileDataDao(), LeftoverCleaner(context, db), files)
    }
    private val content = ContentRepository(playlists, ApiFactory(http, json), db.channelDao(), db.markerDao(), db.daoMarkerB(), holder)
    /**
     * The channel repository gets its own kids loader and hidden-channel repository, separate from
     * the ones inside playlists.
     */
    private val channels = run {
        val kids = KidsDataLoader(db.daoMarkerB(), db.markerStateDao(), db.profileDataDao())
        val hidden = HiddenChannelRepository(db, db.channelDao(), db.daoMarkerB(), db.profileDataDao(), kids)
        ChannelRepository(
            db.channelDao(), db.markerPairDao(), ProfileRepository3(db, db.profileDataDao(), db.markerStateDao(), holder, hidden),
            ArrangeRepository(holder, db.baseDao()), ParentalLockRepository(settings, db.markerPairDao()),
        )
    }
    private val enricher = MovieMetadataEnricher(
        Retrofit.Builder().baseUrl("http://localhost:1/").addConverterFactory(Json.asConverterFactory("application/json".toMediaType())).build()
            .create(ImdbApi::class.java),
        db.daoMarker4(), settings,
    )
    /**
     * SeriesSync combines the content, channel and episode repositories with watch progress,
     * reminder settings, an alert store and a notifier. Both view models receive this one
     * instance.
     */
    private val sync = SeriesSync(
        context, holder, content, channels, EpisodeRepository(playlists, ApiFactory(http, json)), WatchProgressStore(context),
        ReminderSettings(context), AlertStore(), ReminderNotifier(context),
    )

    @After
    fun tearDown() {
        store.clear()
        scope.cancel()
        panel.shutdown()
        db.closeWhenIdle()
    }

    private fun <T> settle(flow: StateFlow<T>, done: (T) -> Boolean): T {
        scope.launch { flow.collect {} }
        val deadline = System.currentTimeMillis() + 30_000
        while (!done(flow.value) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300))
            Thread.sleep(20)
        }
        return flow.value
    }

    /** A series "Show" (S1E1 901, S1E2 902, S2E1 905) with all three episodes downloaded. */
    private fun seriesViewModel(panelUrl: String): SeriesViewModel {
        // install() runs before KeystoreKeyProvider is created for the download manager below.
        AndroidKeyStoreStandIn.install()
        val storage = DownloadStorage(context)
        // Registers 2,000,000 blocks, with 1,000,000 free and 1,000,000 available, for the
        // downloads directory, so StatFs queries on it report free space.
        ShadowStatFs.registerStats(storage.getDownloadsDirectory(), 2_000_000, 1_000_000, 1_000_000)
        // The manager stores its items through daoMarkerA, the same DAO the loop below uses to
        // change their status.
        val downloads = DownloadManager(
            context, db.daoMarkerA(), storage, KeystoreKeyProvider(), OkHttpClient(), NetworkConfig(), settings, NetworkStateMonitor(context),
        )
        // The series uid is "<pid>:series:77", and its channel sits in category "Drama".
        val seriesUid = runBlocking {
            val id = db.contractDao().insert(
                PlaylistEntity(name = "X", type = "XTREAM", url = panelUrl, username = "u", password = "pw", isActive = true),
            )
            db.channelDao().upsertAll(
                listOf(ChannelEntity(uid = "$id:series:77", playlistId = id, streamId = "77", name = "Show", streamUrl = "s", kind = "SERIES", categoryName = "Drama")),
                50,
            )
            val uid = "$id:series:77"
            // Episodes are enqueued out of order, with S2E1 (905) first, so the "S1:E1" play label
            // below shows that the screen orders them by season and number.
            for ((epId, season, number) in listOf(Triple("905", 2, 1), Triple("902", 1, 2), Triple("901", 1, 1))) {
                // Each episode is enqueued under the series title "Show" and is then stored as an
                // item keyed "<series uid>:ep:<episode id>".
                downloads.enqueueEpisode(
                    Episode(epId, uid, season, number, "Episode $epId", "http://localhost:1/series/u/pw/$epId.mp4", 1200, null, null, null),
                    "Show", null,
                )
                // The item is looked up by that key, and its status is set straight to READY with
                // no error.
                db.daoMarkerA().setStatus(downloads.getItem("$uid:ep:$epId")!!.id, "READY", null)
            }
            uid
        }
        val episodes = EpisodeRepository(playlists, ApiFactory(http, json))
        // The id argument is the series uid that the detail view model loads.
        return viewModel { SeriesViewModel(SavedStateHandle(mapOf("id" to seriesUid)), channels, episodes, enricher, content, StateHolder(), downloads, sync) }
    }

    /**
     * The factory ignores modelClass and always calls make. The store keys the instance by T's
     * class, so a second call for the same type returns the first instance until the store is
     * cleared.
     */
    private inline fun <reified T : ViewModel> viewModel(crossinline make: () -> T): T =
        ViewModelProvider(store, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <V : ViewModel> create(modelClass: Class<V>): V = make() as V
        })[T::class.java]

    /** Runs the main looper (where the view models' flows resume) until [text] shows, for at most 30 s. */
    private fun awaitText(text: String) {
        // Polls the semantics tree, advancing the main looper's clock 100 ms per pass with a 20 ms
        // sleep. The final assertExists fails the test if the text never appeared within 30 s.
        val deadline = System.currentTimeMillis() + 30_000
        while (compose.onAllNodesWithText(text).fetchSemanticsNodes().isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            Thread.sleep(20)
        }
        compose.onNodeWithText(text).assertExists()
    }

    @Test
    fun seriesBrowseOpensASeriesOfACategoryRowOrTheCategory() {
        // A series and a film share category "Drama", so the browse screen's filtering to series
        // becomes visible.
        val pid = runBlocking {
            val pid = db.contractDao().insert(PlaylistEntity(name = "Panel", type = "XTREAM", url = "http://localhost:1/", isActive = true))
            db.channelDao().upsertAll(
                listOf(
                    ChannelEntity(uid = "$pid:series:77", playlistId = pid, streamId = "77", name = "Show", streamUrl = "s", kind = "SERIES", categoryName = "Drama"),
                    ChannelEntity(uid = "$pid:vod:5", playlistId = pid, streamId = "5", name = "A Film", streamUrl = "s", kind = "VOD", categoryName = "Drama"),
                ),
                50,
            )
            pid
        }
        // SeriesViewModel3 receives the same bus and version tracker as the importer.
        val vm = viewModel { SeriesViewModel3(playlists, channels, content, enricher, UiSettingsStore(context, holder), settings, bus, versions, sync) }
        val opened = mutableListOf<Any>()
        // The second callback records a series click by its id, and the seventh records a category
        // click as an id-to-title pair. The others are empty.
        compose.setContent { ScreenContent({}, { opened += it }, {}, {}, {}, {}, { id, title -> opened += id to title }, vm) }

        awaitText("Show")
        // The film in "Drama" must not appear; only SERIES entries are listed.
        assertEquals(0, compose.onAllNodesWithText("A Film").fetchSemanticsNodes().size)
        compose.onNodeWithText("Show").performClick()
        compose.onNodeWithText("Drama").performClick()
        // A series click passes the full uid. A category click passes the playlist id and the
        // category name joined by U+001F, with the name as the title.
        assertEquals(listOf("$pid:series:77", "$pid\u001fDrama" to "Drama"), opened)
    }

    @Test
    fun seriesDetailPlaysTheFirstEpisodeOrAnEpisodeOfTheChosenSeason() {
        // The URL given here is only stored as the playlist's URL.
        val vm = seriesViewModel("http://localhost:1/")
        val played = mutableListOf<String>()
        // The second callback records the key of each episode that is played.
        compose.setContent { DetailScreen({}, { played += it }, {}, vm) }

        // The play button names S1E1 even though S2E1 was enqueued first.
        awaitText("Play \u00b7 S1:E1")
        compose.onNodeWithText("Play \u00b7 S1:E1").performClick()
        // Choosing Season 2 lists that season's episodes, and the test waits for them before
        // clicking.
        compose.onNodeWithText("Season 2").performClick()
        awaitText("Episode 905")
        compose.onNodeWithText("Episode 905").performClick()
        // Played keys have the form "<series uid>:ep:<episode id>", so the play button opened 901
        // and the season-2 row opened 905.
        val uid = vm.getFirstEpisode()!!.seriesUid
        assertEquals(listOf("$uid:ep:901", "$uid:ep:905"), played)
    }
}
