package app.ui2

import android.app.Application
import androidx.compose.material3.Text
import androidx.compose.runtime.CompositionLocalProvider
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import com.telvivik.player.data.metadata.ImdbApi
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import com.telvivik.player.data.local.entity.MovieMetadataEntity
import com.telvivik.player.data.metadata.MovieMetadataEnricher
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import retrofit2.Retrofit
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
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.room.Room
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

/**
 * The movies tab of the library route. Waits in src/wip/test: ChannelRepository.categories casts
 * ArrangeRepository.orders (a Map<Long, ContentEditIndex>) to a Collection<CategoryKey>, which throws
 * ClassCastException for VOD/SERIES once the orders flow emits.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LibraryMoviesRouteTest {
    @get:Rule
    val compose = createComposeRule()

    private val context = RuntimeEnvironment.getApplication()
    private val db = Room.inMemoryDatabaseBuilder(context, TelviVikDatabase::class.java).allowMainThreadQueries().build()

    // Clearing the store ends the view model's scope, so nothing it started outlives the test.
    private val store = ViewModelStore()

    @After
    fun close() {
        store.clear()
        db.close()
    }

    @Test
    fun moviesTabShowsStoredRatingsAndAMovieOpensItsDetailRoute() {
        val playlist = runBlocking {
            val a = db.contractDao().insert(PlaylistEntity(name = "A", type = "M3U", url = "u", isActive = true))
            db.channelDao().upsertAll(
                listOf(ChannelEntity(uid = "$a:3", playlistId = a, streamId = "3", name = "Stub Movie", streamUrl = "s3",
                    categoryName = "Films", kind = "VOD", sortIndex = 3)),
                50,
            )
            db.daoMarker4().upsert(MovieMetadataEntity(uid = "$a:vod:3", status = MovieMetadataEntity.STATUS_OK, fetchedAtSec = 0, rating = 7.5))
            a
        }
        val vm = LibraryRouteTest.viewModel(context, db, store)
        vm.setKind("VOD")
        val enricher = MovieMetadataEnricher(
            Retrofit.Builder().baseUrl("http://localhost:1/").addConverterFactory(Json.asConverterFactory("application/json".toMediaType()))
                .build().create(ImdbApi::class.java),
            db.daoMarker4(), SettingsRepository(context, DeviceInfo2(context)),
        )
        // The route's MetadataViewModel, made as the DI makes it and found in its owner's store.
        val owner = object : ViewModelStoreOwner {
            override val viewModelStore = ViewModelStore()
        }
        ViewModelProvider(owner, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = MetadataViewModel(enricher) as T
        })[MetadataViewModel::class.java]
        compose.setContent {
            val nav = rememberNavController()
            val library = screenContent(mutableStateOf("VOD"), vm, nav, mutableStateOf(false), mutableStateOf(false))
            NavHost(nav, "library") {
                composable("library") { entry -> CompositionLocalProvider(LocalViewModelStoreOwner provides owner) { library(this, entry) } }
                composable("movie/{id}") { entry -> Text("movie " + entry.arguments?.getString("id")) }
            }
        }
        compose.waitUntil(10_000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            compose.onAllNodes(hasText("★ 7.5")).fetchSemanticsNodes().isNotEmpty()
        }
        compose.onNodeWithText("Stub Movie").performClick()
        compose.onNodeWithText("movie $playlist:3").assertExists()
    }
}
