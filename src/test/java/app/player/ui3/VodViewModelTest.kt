/*
 * Checks that VodViewModel groups the active playlists' films by category and filters them when a
 * category is picked. The fields build the same repositories the app uses over a Robolectric
 * database. The metadata enricher points at a local address that is not expected to answer. settle
 * subscribes to a StateFlow through the test's main-dispatcher scope and pumps the looper until a
 * condition holds. The single test seeds three films and one series, then checks the category
 * counts, the full list, the filtered list and the key fallback in buildVodKey.
 */
package app.player.ui3

import android.app.Application
import android.content.Context
import android.os.Looper
import app.data.model.Channel
import app.data.model.ItemTag
import app.device.DeviceInfo2
import app.data.model.Category
import com.telvivik.player.data.playlist.PlaylistStateBus
import com.telvivik.player.data.playlist.PlaylistVersionTracker
import com.telvivik.player.data.settings.UiSettingsStore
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

/** Movies screen: browsing the films of the active playlists by category. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VodViewModelTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val db = testDatabase(context)
    /**
     * Collectors launched by settle live in this scope until close() cancels them.
     */
    private val scope = CoroutineScope(Dispatchers.Main)

    @After
    fun close() {
        // Collectors are cancelled before the database closes, so none of them queries a closed
        // database.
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
     * The launched collector keeps a subscriber on the flow while polling. Each round runs
     * main-looper tasks scheduled up to 300 ms ahead. If done never holds within 10 s, the last
     * value is returned anyway and the caller's assertion reports it.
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
    fun filmsAreBrowsedByCategory() {
        val pid = runBlocking {
            val pid = db.contractDao().insert(PlaylistEntity(name = "Panel", type = "XTREAM", url = "http://localhost:1/", isActive = true))
            db.channelDao().upsertAll(
                listOf("vod:1" to "Action", "vod:2" to "Action", "vod:3" to "Drama", "series:7" to "Action").mapIndexed { i, (key, category) ->
                    ChannelEntity(uid = "$pid:$key", playlistId = pid, streamId = key.substringAfter(':'), name = "Title $i", searchName = "title $i",
                        streamUrl = "s", kind = key.substringBefore(':').uppercase(), categoryName = category)
                },
                50,
            )
            pid
        }
        val vm = VodViewModel(playlists, channels, content, enricher, UiSettingsStore(context, holder), settings, PlaylistStateBus(), PlaylistVersionTracker())
        @Suppress("UNCHECKED_CAST")
        val groups = settle(vm.groups as StateFlow<List<Category>>) { it.isNotEmpty() }
        // The series row is not counted, so Action holds 2, not 3.
        assertEquals(listOf("Action" to 2, "Drama" to 1), groups.map { it.name to it.channelCount })
        // With no category selected, only the three VOD rows are listed.
        assertEquals(3, settle(vm.items) { it.size == 3 }.size)

        // Writing the selected category is enough to drive the filtered items flow.
        vm.selectedCategoryState.value = "Drama"
        // Only film 3 is in Drama. Its id is the stream id, not the full uid.
        assertEquals(listOf("3"), settle(vm.items) { it.size == 1 }.map { it.id })
        // The key of a film without a playlist falls back to the first active playlist.
        assertEquals("$pid:vod:3", vm.buildVodKey(vm.items.value.single().copy(playlistId = 0)))
    }
}
