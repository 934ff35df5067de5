/*
 * Renders the category screen over a stored film category and checks its header count and the key
 * that a click opens. The test fills a real database with one playlist and three VOD channels. It
 * builds DetailViewModel from channel, profile, parental-lock and metadata repositories and passes
 * it navigation arguments through a SavedStateHandle. The view model lives in a ViewModelStore,
 * which close() clears before the database closes. Loading runs on the main looper, so the test
 * idles it until the view model holds all three items, and only then asserts on the screen.
 */
package app.screens

import android.app.Application
import testsupport.closeWhenIdle
import testsupport.testDatabase
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.details.DetailViewModel
import app.device.DeviceInfo2
import com.telvivik.player.data.arrange.ArrangeRepository
import com.telvivik.player.data.hide.HiddenChannelRepository
import com.telvivik.player.data.hide.KidsDataLoader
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
import com.telvivik.player.data.settings.SettingsRepository
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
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

/** The category route's screen (RenewScreenLambda 18) over DetailViewModel and a stored movie category. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class KindScreenTest {
    @get:Rule
    val compose = createComposeRule()

    private val context = RuntimeEnvironment.getApplication()
    private val db = testDatabase(context)
    /**
     * Because the test owns this store, close() can clear the view model, which cancels its work,
     * before the database goes away.
     */
    private val store = ViewModelStore()

    @After
    fun close() {
        store.clear()
        db.closeWhenIdle()
    }

    /**
     * Builds a new profile holder and repository graph on each call. The args map becomes the view
     * model's navigation arguments.
     */
    private fun viewModel(args: Map<String, Any?>): DetailViewModel {
        val holder = ProfileStateHolder(ProfileRepository(context), db.markerStateDao())
        val hidden = HiddenChannelRepository(db, db.channelDao(), db.daoMarkerB(), db.profileDataDao(), KidsDataLoader(db.daoMarkerB(), db.markerStateDao(), db.profileDataDao()))
        val settings = SettingsRepository(context, DeviceInfo2(context))
        val channels = ChannelRepository(
            db.channelDao(), db.markerPairDao(), ProfileRepository3(db, db.profileDataDao(), db.markerStateDao(), holder, hidden),
            ArrangeRepository(holder, db.baseDao()), ParentalLockRepository(settings, db.markerPairDao()),
        )
        // Metadata is not read on this screen; the client points nowhere it is called.
        val imdb = Retrofit.Builder().baseUrl("http://localhost:1/")
            .addConverterFactory(Json.asConverterFactory("application/json".toMediaType())).build().create(ImdbApi::class.java)
        // The provider ties the view model to the store, so store.clear() in close() reaches it.
        return ViewModelProvider(store, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                DetailViewModel(channels, MovieMetadataEnricher(imdb, db.daoMarker4(), settings), SavedStateHandle(args)) as T
        })[DetailViewModel::class.java]
    }

    /**
     * Polls for up to 10 s, idling the main looper between 20 ms sleeps, and then lets Compose
     * settle. On timeout it returns without failing, so the assertions that follow report the
     * problem.
     */
    private fun await(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        compose.waitForIdle()
    }

    @Test
    fun showsTheCategoryWithItsCountAndAClickOpensTheItemByItsUid() {
        val pid = runBlocking {
            val pid = db.contractDao().insert(PlaylistEntity(name = "Panel", type = "XTREAM", url = "http://localhost:1/", isActive = true))
            // Three VOD channels in category "Crime", with stream ids 1 to 3 and uids
            // "<pid>:vod:<n>".
            db.channelDao().upsertAll(
                (1..3).map { n ->
                    ChannelEntity(uid = "$pid:vod:$n", playlistId = pid, streamId = "$n", name = "Film $n", streamUrl = "s", categoryId = "7",
                        categoryName = "Crime", kind = "VOD", sortIndex = n.toLong())
                },
                50,
            )
            pid
        }
        // The id argument joins the playlist id and the category name with "%1F", the
        // percent-encoded form of the U+001F separator that the series browse screen emits.
        val vm = viewModel(mapOf("kind" to "VOD", "id" to "$pid%1FCrime", "title" to "Crime"))
        val opened = mutableListOf<String>()
        // The first callback records each key that a click opens.
        compose.setContent { KindScreen({ opened += it }, {}, vm) }
        await { vm.items.value.size == 3 }

        // The header shows the title followed by the item count.
        compose.onNodeWithText("Crime (3)").assertExists()
        compose.onNodeWithText("Film 2").performClick()
        // The opened key is "<pid>:<stream id>", not the stored uid "<pid>:vod:2", and it is
        // URI-encoded. For playlist 1, "1:2" becomes "1%3A2".
        assertEquals(listOf(Uri.encode("$pid:2")), opened)
    }
}
