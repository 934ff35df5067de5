/*
 * Runs film, series and live search against a seeded database and checks that each kind's view
 * model returns only its own kind. seed() stores one playlist with three films, one series and one
 * live channel. Four of their names contain "heist", so a result leaking from another kind shows
 * up at once. The view models share the channel, content and playlist repositories built as
 * fields. Their result flows are read through settle(), which subscribes on a main-thread scope
 * and advances the main looper until the expected state appears. The tests also check that recent
 * searches are kept per kind and that a blank query clears the results.
 */
package app.series

import android.app.Application
import android.content.Context
import android.os.Looper
import app.data.model.Channel
import app.data.model.ItemTag
import app.device.DeviceInfo2
import app.channels2.ChannelViewModel
import app.player.ui3.VodListViewModel
import app.player2.QueueState
import app.xtream.ApiFactory
import com.telvivik.player.data.TestPlaylists
import com.telvivik.player.data.arrange.ArrangeRepository
import com.telvivik.player.data.hide.HiddenChannelRepository
import com.telvivik.player.data.hide.KidsDataLoader
import com.telvivik.player.data.local.RecentSearchesStore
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
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import testsupport.testDatabase

/** Film and series search (routes movies/search and series/search) over the catalogue in the database. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SearchViewModelsTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val db = testDatabase(context)
    /**
     * Collectors launched by settle() run on the main looper through this scope, and close()
     * cancels them before the database closes.
     */
    private val scope = CoroutineScope(Dispatchers.Main)

    @After
    fun close() {
        scope.cancel()
        db.close()
    }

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
    private val enricher = MovieMetadataEnricher(
        Retrofit.Builder().baseUrl("http://localhost:1/").addConverterFactory(Json.asConverterFactory("application/json".toMediaType())).build()
            .create(ImdbApi::class.java),
        db.daoMarker4(), settings,
    )

    /**
     * Each key has the form "<kind>:<stream id>". For example, "series:7" becomes uid
     * "<pid>:series:7", stream id "7" and kind "SERIES". searchName holds the lowercased name.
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
     * The launched collector keeps a subscriber on the flow, so a flow that only runs while it is
     * collected produces values. The loop moves the main looper's clock forward 300 ms at a time
     * for up to 10 s, which lets delayed work posted there run. It returns the last value either
     * way, so a timeout shows up as a failed assertion.
     */
    private fun <T> settle(flow: StateFlow<T>, done: (T) -> Boolean): T {
        scope.launch { flow.collect {} }
        val deadline = System.currentTimeMillis() + 10_000
        while (!done(flow.value) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300))
            Thread.sleep(20)
        }
        return flow.value
    }

    @Test
    fun filmSearchFindsOnlyFilmsAndSeriesSearchOnlySeries() {
        val pid = seed()
        val films = VodListViewModel(playlists, channels, enricher, content, RecentSearchesStore(context, holder))
        // Despite the extra spaces and the lower case, the query matches the two film names that
        // contain "heist". "Heist Files" and "Heist TV" belong to other kinds and stay out.
        films.searchQueryState.value = "  heist "
        @Suppress("UNCHECKED_CAST")
        val found = settle(films.searchNativeResults as StateFlow<List<Channel>>) { it.isNotEmpty() }
        assertEquals(setOf("The Heist", "Heist Night"), found.map { it.name }.toSet())
        // Once the results are in, loading is false again.
        assertFalse(films.loading.value as Boolean)
        // vodKey builds "<pid>:vod:<id>" from a found channel, whose id is its stream id, here
        // "1".
        assertEquals("$pid:vod:1", films.vodKey(found.first { it.id == "1" }))

        // A separate view model with its own RecentSearchesStore over the same profile holder.
        val series = SeriesViewModel2(playlists, channels, enricher, content, RecentSearchesStore(context, holder))
        series.queryState.value = "heist"
        @Suppress("UNCHECKED_CAST")
        assertEquals(listOf("Heist Files"), settle(series.seriesResults as StateFlow<List<Channel>>) { it.isNotEmpty() }.map { it.name })
        // Recent searches are kept per kind: a series search shows on the series screen only.
        runBlocking { series.localStore.addRecent("SERIES", "heist", null) }
        // The series categories list shows the saved recent search, read through its q field.
        @Suppress("UNCHECKED_CAST")
        assertEquals(listOf("heist"), settle(series.seriesCategories as StateFlow<List<ItemTag>>) { it.isNotEmpty() }.map { it.q })
        @Suppress("UNCHECKED_CAST")
        assertEquals(emptyList<ItemTag>(), (films.vodItems as StateFlow<List<ItemTag>>).value)
        // A blank query clears the results.
        series.queryState.value = " "
        // Here settle waits for the list to become empty rather than non-empty.
        @Suppress("UNCHECKED_CAST")
        assertEquals(emptyList<Channel>(), settle(series.seriesResults as StateFlow<List<Channel>>) { it.isEmpty() })
    }

    @Test
    fun liveSearchFindsOnlyLiveChannels() {
        seed()
        // Live search goes through ChannelViewModel, which takes its own QueueState.
        val live = ChannelViewModel(playlists, channels, QueueState(), RecentSearchesStore(context, holder))
        live.searchQuery.value = " heist "
        // Live results are read from favorites. Of the four "heist" names, only the LIVE entry
        // comes back.
        @Suppress("UNCHECKED_CAST")
        assertEquals(listOf("Heist TV"), settle(live.favorites as StateFlow<List<Channel>>) { it.isNotEmpty() }.map { it.name })
        // After the results arrive, loadingState is false.
        assertFalse(live.loadingState.value as Boolean)
    }
}
