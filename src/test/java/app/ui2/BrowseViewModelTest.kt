/*
 * Tests BrowseViewModel over a Robolectric database holding playlists, channels, guide programmes,
 * watch progress and recordings. Every collaborator is built as the app's DI would build it. Each
 * test seeds the database, then builds the view model, then waits on one of its StateFlows with
 * settle. settle keeps a collector running and drives the main looper until the expected shape
 * appears or ten seconds pass. The tests cover the continue rows, the on-now list and its guide
 * lookups, the film list and the two recording counts.
 */
package app.ui2

import android.app.Application
import android.os.Looper
import app.data.model.ChannelInfo
import app.data.repository.HistoryRepository
import app.device.DeviceInfo2
import app.xtream.ApiFactory
import com.telvivik.player.data.arrange.ArrangeRepository
import com.telvivik.player.data.arrange.ChannelArranger
import com.telvivik.player.data.epg.EpgSourceManager
import com.telvivik.player.data.hide.HiddenChannelRepository
import com.telvivik.player.data.hide.KidsDataLoader
import com.telvivik.player.data.local.entity.ChannelEntity
import com.telvivik.player.data.local.entity.PlaylistEntity
import com.telvivik.player.data.local.entity.ProgramEntity
import com.telvivik.player.data.local.entity.RecordingEntity
import com.telvivik.player.data.local.entity.WatchProgressEntity
import com.telvivik.player.data.metadata.ImdbApi
import com.telvivik.player.data.metadata.MovieMetadataEnricher
import com.telvivik.player.data.parental.ParentalLockRepository
import com.telvivik.player.data.playlist.LeftoverCleaner
import com.telvivik.player.data.playlist.PlaylistFiles
import com.telvivik.player.data.playlist.PlaylistHostCache
import com.telvivik.player.data.playlist.PlaylistImporter
import com.telvivik.player.data.playlist.PlaylistStateBus
import com.telvivik.player.data.playlist.PlaylistVersionTracker
import com.telvivik.player.data.profile.ProfileMaterializer
import com.telvivik.player.data.profile.ProfileRepository
import com.telvivik.player.data.profile.ProfileRepository3
import com.telvivik.player.data.profile.ProfileStateHolder
import com.telvivik.player.data.repository.ChannelRepository
import com.telvivik.player.data.repository.ConfigRepository
import com.telvivik.player.data.repository.ContentRepository
import com.telvivik.player.data.repository.EpgRefreshRepository
import com.telvivik.player.data.repository.PlaylistRepository
import com.telvivik.player.data.settings.SettingsRepository
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import testsupport.testDatabase

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BrowseViewModelTest {
    private val context = RuntimeEnvironment.getApplication()
    private val db = testDatabase(context)
    /**
     * The collectors that settle starts run here, on the Robolectric main looper, so they advance
     * only when the looper is idled; close cancels them.
     */
    private val scope = CoroutineScope(Dispatchers.Main)
    private val http = OkHttpClient()
    private val holder = ProfileStateHolder(ProfileRepository(context), db.markerStateDao())
    private val settings = SettingsRepository(context, DeviceInfo2(context))
    /**
     * The host cache passed in throws when read, so any path that reaches it fails with "no host
     * cache".
     */
    private val epg = EpgRefreshRepository(db.markerBatchDao(), db.channelDao(), http, db,
        EpgSourceManager(context, null, dagger.Lazy<PlaylistHostCache> { error("no host cache") }))

    @After
    fun close() {
        // Cancelling first stops the collectors before the database they read is closed.
        scope.cancel()
        db.close()
    }

    // The view model with its collaborators as the DI builds them (VM 22).
    private fun viewModel(preferences: HistoryRepository = epg): BrowseViewModel {
        // Built in dependency order: kids feeds hidden, both feed the arranger, and the importer
        // needs all of them plus the guide repository.
        val kids = KidsDataLoader(db.daoMarkerB(), db.markerStateDao(), db.profileDataDao())
        val hidden = HiddenChannelRepository(db, db.channelDao(), db.daoMarkerB(), db.profileDataDao(), kids)
        val arranger = ChannelArranger(db, db.channelDao(), db.baseDao(), db.profileDataDao(), hidden, holder)
        val files = PlaylistFiles(context)
        val importer = PlaylistImporter(
            context, db, http, ApiFactory(http, Json), Json, db.channelDao(), db.markerPairDao(), db.contractDao(), epg, PlaylistStateBus(),
            ProfileMaterializer(db.profileDataDao(), db.markerStateDao(), holder, kids, hidden, arranger), PlaylistVersionTracker(), arranger, files,
        )
        val playlists = PlaylistRepository(db.contractDao(), importer, hidden, arranger, db.profileDataDao(), LeftoverCleaner(context, db), files)
        val channels = ChannelRepository(
            db.channelDao(), db.markerPairDao(), ProfileRepository3(db, db.profileDataDao(), db.markerStateDao(), holder, hidden),
            ArrangeRepository(holder, db.baseDao()), ParentalLockRepository(settings, db.markerPairDao()),
        )
        val content = ContentRepository(playlists, ApiFactory(http, Json), db.channelDao(), db.markerDao(), db.daoMarkerB(), holder)
        // The metadata client's base URL is on the local host; nothing here asserts on it.
        val enricher = MovieMetadataEnricher(
            Retrofit.Builder().baseUrl("http://localhost:1/").addConverterFactory(Json.asConverterFactory("application/json".toMediaType())).build()
                .create(ImdbApi::class.java),
            db.daoMarker4(), settings,
        )
        // The default preferences argument is the real guide repository; the on-now test passes
        // its own HistoryRepository stub instead.
        return BrowseViewModel(channels, content, preferences, enricher, ConfigRepository(db.favoriteDao()))
    }

    /**
     * Starts a collector before polling, so a flow that only updates while collected begins
     * producing; each call adds one more, all cancelled in close. Each turn advances the main
     * looper by 300 ms. It returns the last value even if [done] never held, so the caller's
     * assertion reports it.
     */
    private fun <T> settle(flow: StateFlow<T>, done: (T) -> Boolean): T {
        scope.launch { flow.collect {} }
        val deadline = System.currentTimeMillis() + 10_000
        while (!done(flow.value) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
            Thread.sleep(20)
        }
        return flow.value
    }

    /**
     * streamId is the uid's part after the last colon, e.g. "1:vod:10" gives "10"; categoryName is
     * always "All".
     */
    private fun row(playlist: Long, uid: String, name: String, kind: String, favorite: Boolean = false, epgId: String? = null, sort: Long = 0) =
        ChannelEntity(uid = uid, playlistId = playlist, streamId = uid.substringAfterLast(':'), name = name, streamUrl = "s",
            categoryName = "All", kind = kind, sortIndex = sort, isFavorite = favorite, epgChannelId = epgId)

    /**
     * Only the status differs between recordings, so the counts depend on status alone.
     */
    private fun recording(status: String) =
        RecordingEntity(channelUid = "1:101", channelName = "News", title = "Show", startEpochSec = 0, stopEpochSec = 1, status = status)

    @Test
    fun browseShowsContinueRowsFilmsOnNowFavouritesAndRecordingCounts() {
        // Epoch seconds, the unit of the programme and progress timestamps below.
        val now = System.currentTimeMillis() / 1000
        val id = runBlocking {
            val id = db.contractDao().insert(PlaylistEntity(name = "A", type = "M3U", url = "u", isActive = true))
            db.channelDao().upsertAll(
                listOf(
                    row(id, "$id:vod:10", "Film", "VOD", sort = 1),
                    row(id, "$id:vod:11", "Other film", "VOD", sort = 2),
                    row(id, "$id:series:77", "Show", "SERIES"),
                    row(id, "$id:101", "News", "LIVE", favorite = true, epgId = "news.tv"),
                    row(id, "$id:102", "Sport", "LIVE"),
                ),
                50,
            )
            // The programme started ten minutes ago and ends in thirty, so it is current for News,
            // whose guide id it shares.
            db.markerBatchDao().upsertPrograms(
                listOf(ProgramEntity(playlistId = id, epgChannelId = "news.tv", title = "Evening news", startEpochSec = now - 600, stopEpochSec = now + 1800)),
            )
            // Progress rows belong to the profile the holder currently reports, which the view
            // model also reads.
            val profile = holder.id.first()
            // The last values order the rows: the episode at now - 50 is newer than the film at
            // now - 100. An episode key is the series uid plus ":ep:" and an episode id.
            db.markerDao().upsert(WatchProgressEntity(profile, "$id:vod:10", id, 600_000, 5_400_000, now - 100))
            db.markerDao().upsert(WatchProgressEntity(profile, "$id:series:77:ep:901", id, 300_000, 2_700_000, now - 50))
            // Two COMPLETED, one SCHEDULED, one RECORDING and one FAILED; the (2, 2) asserted
            // below leaves FAILED out of both counts.
            listOf("COMPLETED", "COMPLETED", "SCHEDULED", "RECORDING", "FAILED").forEach { db.favoriteDao().saveRecording(recording(it)) }
            id
        }
        val vm = viewModel()

        @Suppress("UNCHECKED_CAST")
        val rows = settle(vm.rows as StateFlow<List<ContinueItem>>) { it.size == 2 }
        // The series episode was watched last, so it leads; its metadata key is the series key.
        assertEquals(listOf("Show" to "SERIES", "Film" to "VOD"), rows.map { it.channel.name to it.kind })
        // resolveKey maps the episode back to its series, so "$id:series:77:ep:901" resolves to
        // "$id:series:77".
        assertEquals(listOf("$id:series:77", "$id:vod:10"), rows.map { it.resolveKey() })

        @Suppress("UNCHECKED_CAST")
        val live = settle(vm.liveItems as StateFlow<List<OnNowItem>>) { it.isNotEmpty() }
        // Only the favourite live channel appears; Sport, not a favourite, is left out.
        assertEquals(listOf("News" to "Evening news"), live.map { it.channel.name to it.program?.title })

        @Suppress("UNCHECKED_CAST")
        val films = settle(vm.browseItems as StateFlow<List<app.data.model.Channel>>) { it.isNotEmpty() }
        // The two VOD rows, in sortIndex order; the series and live rows are excluded.
        assertEquals(listOf("Film", "Other film"), films.map { it.name })

        // Waiting for anything but (0, 0) skips the value held before the recordings are read.
        assertEquals(2 to 2, settle(vm.counts) { it != (0 to 0) })
    }

    @Test
    fun continueRowsKeepTheEightNewestOfFilmsAndSeriesTogether() {
        val now = System.currentTimeMillis() / 1000
        runBlocking {
            val id = db.contractDao().insert(PlaylistEntity(name = "A", type = "M3U", url = "u", isActive = true))
            val profile = holder.id.first()
            // Six films and six series, watched alternately.
            db.channelDao().upsertAll(
                (1..6).flatMap { n -> listOf(row(id, "$id:vod:$n", "Film $n", "VOD"), row(id, "$id:series:$n", "Show $n", "SERIES")) },
                50,
            )
            // Film n's last value is now - 1000 + 20n, and show n's is ten seconds later. Show 6
            // is therefore newest and Film 1 oldest, with the kinds alternating.
            for (n in 1..6) {
                db.markerDao().upsert(WatchProgressEntity(profile, "$id:vod:$n", id, 120_000, 5_400_000, now - 1000 + n * 20))
                db.markerDao().upsert(WatchProgressEntity(profile, "$id:series:$n:ep:1", id, 120_000, 2_700_000, now - 990 + n * 20))
            }
        }
        // The six latest rows are Show 6 down to Film 4, giving films 6, 5 and 4, while the series
        // are Show 6 to Show 1. Merged newest first, that is Show 6, Film 6, Show 5, Film 5, Show
        // 4, Film 4, Show 3, Show 2, Show 1, and the cut to eight drops Show 1.
        @Suppress("UNCHECKED_CAST")
        val rows = settle(viewModel().rows as StateFlow<List<ContinueItem>>) { it.size == 8 }
        // Films come from the six latest progress rows of any kind (here three films), series from
        // up to six series; merged newest first and cut to eight.
        assertEquals(
            listOf("Show 6", "Film 6", "Show 5", "Film 5", "Show 4", "Film 4", "Show 3", "Show 2"),
            rows.map { it.channel.name },
        )
    }

    @Test
    fun onNowFallsBackToTheChannelIdAndShowsNothingWhenTheGuideFails() {
        runBlocking {
            val id = db.contractDao().insert(PlaylistEntity(name = "A", type = "M3U", url = "u", isActive = true))
            // News has a guide id of a single space and Sport has none. Both are favourites, so
            // both rows are listed whatever the guide returns.
            db.channelDao().upsertAll(
                listOf(row(id, "$id:101", "News", "LIVE", favorite = true, epgId = " ", sort = 1), row(id, "$id:102", "Sport", "LIVE", favorite = true, sort = 2)),
                50,
            )
        }
        // Records the ids the guide is asked for, in order.
        val asked = mutableListOf<String>()
        val guide = object : HistoryRepository {
            override suspend fun refreshEpg(playlistId: Long, source: String) {}
            override suspend fun getCurrentProgram(playlistId: Long, currentTimeSeconds: Long, iptvChannelId: String): ChannelInfo? {
                asked += iptvChannelId
                // A guide failure for one channel leaves that row without a programme.
                if (iptvChannelId == "102") error("guide down")
                return null
            }
        }
        @Suppress("UNCHECKED_CAST")
        val live = settle(viewModel(guide).liveItems as StateFlow<List<OnNowItem>>) { it.size == 2 }
        assertEquals(listOf("News", "Sport"), live.map { it.channel.name })
        // Sport's row carries no programme after its lookup threw.
        assertNull(live[1].program)
        // A blank guide id falls back to the channel's own id.
        assertEquals(listOf("101", "102"), asked.take(2))
    }

    @Test
    fun countsLeaveFailedAndMissedRecordingsOut() {
        runBlocking {
            // These recordings need no playlist or channels; only their statuses feed the counts.
            listOf("FAILED", "MISSED", "INTERRUPTED", "PREPARING", "COMPLETED").forEach { db.favoriteDao().saveRecording(recording(it)) }
        }
        // Of the five, exactly two are counted, one on each side; the first test shows COMPLETED
        // is counted and FAILED is not.
        assertEquals(1 to 1, settle(viewModel().counts) { it != (0 to 0) })
    }
}
