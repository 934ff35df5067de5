/*
 * Checks VodDetailViewModel end to end against a Robolectric Room database and a MockWebServer
 * that plays an Xtream panel. Each test seeds one playlist with four VOD rows and builds the view
 * model through viewModel(), with the same repositories the app uses. The view model then loads
 * the movie, the panel's details and the related titles on its own. await pumps the main looper
 * until a flow holds the expected value. The favourite toggle, the detail screen composable, a 404
 * from the panel, and the display-size rule behind isHighResolution each get their own test.
 */
package app.player.ui3

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.data.model.Channel
import app.data.model.MovieDetails
import app.device.DeviceCapabilities
import app.device.DeviceInfo2
import app.device.ImageSize
import app.xtream.ApiFactory
import com.telvivik.player.data.TestPlaylists
import com.telvivik.player.data.arrange.ArrangeRepository
import com.telvivik.player.data.download.DownloadManager
import com.telvivik.player.data.download.DownloadStorage
import com.telvivik.player.data.download.KeystoreKeyProvider
import com.telvivik.player.data.hide.HiddenChannelRepository
import com.telvivik.player.data.hide.KidsDataLoader
import com.telvivik.player.data.local.entity.ChannelEntity
import com.telvivik.player.data.local.entity.PlaylistEntity
import com.telvivik.player.data.metadata.ImdbApi
import com.telvivik.player.data.metadata.MovieMetadataEnricher
import com.telvivik.player.data.network.NetworkConfig
import com.telvivik.player.data.network.NetworkStateMonitor
import com.telvivik.player.data.parental.ParentalLockRepository
import com.telvivik.player.data.profile.ProfileRepository
import com.telvivik.player.data.profile.ProfileRepository3
import com.telvivik.player.data.profile.ProfileStateHolder
import com.telvivik.player.data.repository.ChannelRepository
import com.telvivik.player.data.repository.ContentRepository
import com.telvivik.player.data.settings.SettingsRepository
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.After
import org.junit.Rule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import testsupport.closeWhenIdle
import testsupport.testDatabase

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VodDetailViewModelTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    @get:Rule
    val compose = createComposeRule()
    private val db = testDatabase(context)
    /**
     * The first server.url(...) call, made in seed and in viewModel, starts this server. close()
     * shuts it down after every test.
     */
    private val server = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                // Every request MockWebServer records carries a URL, so the non-null assertion
                // cannot fail for requests served here.
                val url = request.requestUrl!!
                // The panel's get_vod_info for user u / password p; anything else (metadata look-ups) is not found.
                return if (url.encodedPath.endsWith("player_api.php") && url.queryParameter("action") == "get_vod_info" &&
                    url.queryParameter("username") == "u" && url.queryParameter("password") == "p" && url.queryParameter("vod_id") == "42"
                ) {
                    // duration_secs arrives as the string "5400". The first test expects it as
                    // durationSec 5400L, so the view model's parsing must turn the text into a
                    // Long.
                    MockResponse().setBody("""{"info":{"plot":"A heist.","genre":"Crime","releasedate":"2021-05-01","duration_secs":"5400"}}""")
                } else MockResponse().setResponseCode(404)
            }
        }
    }

    /**
     * The database is closed once it is idle, so no query still running from the view model hits a
     * closed database.
     */
    @After
    fun close() {
        db.closeWhenIdle()
        server.shutdown()
    }

    /**
     * The uid goes into SavedStateHandle under "id", which is where the view model reads the movie
     * key. display is written into DeviceCapabilities.currentSize before the view model is built,
     * so isHighResolution sees it from the start.
     */
    private fun viewModel(uid: String, display: ImageSize?): VodDetailViewModel {
        val holder = ProfileStateHolder(ProfileRepository(context), db.markerStateDao())
        val hidden = HiddenChannelRepository(db, db.channelDao(), db.daoMarkerB(), db.profileDataDao(), KidsDataLoader(db.daoMarkerB(), db.markerStateDao(), db.profileDataDao()))
        val settings = SettingsRepository(context, DeviceInfo2(context))
        val channels = ChannelRepository(
            db.channelDao(), db.markerPairDao(), ProfileRepository3(db, db.profileDataDao(), db.markerStateDao(), holder, hidden),
            ArrangeRepository(holder, db.baseDao()), ParentalLockRepository(settings, db.markerPairDao()),
        )
        // One client is shared by the content repository and the download manager. The panel's
        // address comes from the seeded playlist's URL, not from this client.
        val http = OkHttpClient()
        val content = ContentRepository(TestPlaylists.repository(context, db), ApiFactory(http, Json), db.channelDao(), db.markerDao(), db.daoMarkerB(), holder)
        // The metadata API points at /metadata/ on the same server. The dispatcher answers every
        // such request with 404, so enrichment never adds data here.
        val imdb = Retrofit.Builder().baseUrl(server.url("/metadata/"))
            .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType()))
            .build().create(ImdbApi::class.java)
        val downloads = DownloadManager(
            context, db.daoMarkerA(), DownloadStorage(context), KeystoreKeyProvider(), http, NetworkConfig(), settings, NetworkStateMonitor(context),
        )
        // A null size is stored as is. The last test relies on that to check how an unknown
        // display is treated.
        val capabilities = DeviceCapabilities().also { it.currentSize.value = display }
        return VodDetailViewModel(
            SavedStateHandle(mapOf("id" to uid)), channels, content, MovieMetadataEnricher(imdb, db.daoMarker4(), settings), downloads, settings, capabilities,
        )
    }

    /**
     * Returns the playlist id, which every uid is built from as "$pid:vod:<streamId>". Rows 42 to
     * 44 share category 7 "Crime". Row 50 sits in category 8, so it must never show up as related
     * to 42 or 43.
     */
    private fun seed(): Long = runBlocking {
        val pid = db.contractDao().insert(
            PlaylistEntity(name = "Panel", type = "XTREAM", url = server.url("/").toString(), username = "u", password = "p", isActive = true),
        )
        db.channelDao().upsertAll(
            listOf("42" to "Heist", "43" to "Getaway", "44" to "Vault").map { (id, name) ->
                ChannelEntity(uid = "$pid:vod:$id", playlistId = pid, streamId = id, name = name, streamUrl = "${server.url("/movie/u/p/$id.mp4")}",
                    categoryId = "7", categoryName = "Crime", kind = "VOD")
            } + ChannelEntity(uid = "$pid:vod:50", playlistId = pid, streamId = "50", name = "Cartoon", streamUrl = "s", categoryId = "8", kind = "VOD"),
            50,
        )
        pid
    }

    /**
     * Runs queued main-looper work, then polls read every 20 ms until it gives a non-null value,
     * which it returns. After 10 seconds it fails the test with an AssertionError. Callers turn a
     * boolean check into this shape with takeIf.
     */
    private fun <T> await(read: () -> T?): T {
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            read()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    @Test
    fun movieLoadsWithPanelDetailsAndRelatedTitlesThenTogglesFavourite() {
        val pid = seed()
        val vm = viewModel("$pid:vod:42", ImageSize(1920, 1080))

        // playRequest is expected to hold the loaded Channel and seasonRequest the panel's
        // MovieDetails. Both are filled asynchronously, so each is awaited.
        val movie = await { vm.playRequest.value as Channel? }
        assertEquals("Heist", movie.name)
        val details = await { vm.seasonRequest.value as MovieDetails? }
        assertEquals("A heist.", details.plot)
        assertEquals(5400L, details.durationSec)
        // Related: the same category, without the movie itself.
        val related = await { (vm.selection.value as List<*>).takeIf { it.isNotEmpty() } }
        // Cartoon (category 8) and Heist itself are excluded, which leaves the other two Crime
        // titles in seeded order.
        assertEquals(listOf("Getaway", "Vault"), related.map { (it as Channel).name })
        // A 1920x1080 display counts as not high resolution.
        assertFalse(vm.isHighResolution())

        // The detail's favourite action marks the movie, and a second press unmarks it.
        vm.playVod()
        // Each playVod call is expected to flip isFavorite on the Channel in playRequest. The
        // await keeps polling until the flipped value has been published.
        assertTrue(await { (vm.playRequest.value as Channel?)?.takeIf { it.isFavorite } }.isFavorite)
        vm.playVod()
        // No assertion is needed here, because await fails the test if the flag never clears.
        await { (vm.playRequest.value as Channel?)?.takeIf { !it.isFavorite } }
    }

    @Test
    fun detailScreenShowsTheFilmWithThePanelsPlotAndPlaysItsKey() {
        val pid = seed()
        val vm = viewModel("$pid:vod:42", ImageSize(1920, 1080))
        val played = mutableListOf<String>()
        // The second lambda receives the key of the title the user plays. The other two callbacks
        // do nothing in this test.
        compose.setContent { DetailScreen({}, { played += it }, {}, vm) }
        // The plot only appears after the panel request finishes. runCatching turns the
        // missing-node assertion into false so that waitUntil keeps polling.
        compose.waitUntil(10_000) { runCatching { compose.onNodeWithText("A heist.").assertExists() }.isSuccess }
        compose.onNodeWithText("Heist").assertExists()
        compose.onNodeWithText("Crime").assertExists()
        compose.onNodeWithText("Play").performClick()
        // Play passes the full uid, not the stream id.
        assertEquals(listOf("$pid:vod:42"), played)
        // On resume the screen reloads the film, and the related films are queued for metadata.
        assertEquals("Heist", await { vm.playRequest.value as Channel? }.name)
    }

    @Test
    fun panelWithoutInfoLeavesDetailsEmptyButTheMovieAndRelatedStillLoad() {
        val pid = seed()
        // The panel answers 404 for movie 43.
        val vm = viewModel("$pid:vod:43", ImageSize(1920, 1080))
        // The movie row still loads from the database even though the panel request fails.
        assertEquals("Getaway", await { vm.playRequest.value as Channel? }.name)
        val related = await { (vm.selection.value as List<*>).takeIf { it.isNotEmpty() } }
        assertEquals(listOf("Heist", "Vault"), related.map { (it as Channel).name })
        // A 404 from get_vod_info leaves the details null instead of an empty object.
        assertEquals(null, vm.seasonRequest.value)
    }

    @Test
    fun unknownDisplaySizeCountsAsUltraHdAndUnknownMovieLoadsNothing() {
        val pid = seed()
        // 999 matches no seeded row.
        val vm = viewModel("$pid:vod:999", null)
        // A null size counts as high resolution, and so does 3840x2160. 3840x1600 does not, so a
        // 3840 width alone is not enough.
        assertTrue(vm.isHighResolution())
        assertTrue(viewModel("$pid:vod:999", ImageSize(3840, 2160)).isHighResolution())
        assertFalse(viewModel("$pid:vod:999", ImageSize(3840, 1600)).isHighResolution())
        // About 200 ms of looper pumping gives a pending load time to finish, so the null check
        // below is not just an early read.
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        assertEquals(null, vm.playRequest.value)
        // Nothing to favourite before a movie is loaded.
        vm.playVod()
        assertEquals(null, vm.playRequest.value)
    }
}
