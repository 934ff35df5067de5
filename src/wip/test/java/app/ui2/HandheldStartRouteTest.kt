package app.ui2

import android.app.Application
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import androidx.room.Room
import app.deeplink.DeepLinkRouter
import app.device.DeviceInfo2
import app.navigation.ContentRouteViewModel
import app.player2.QueueState
import com.telvivik.player.data.TestPlaylists
import com.telvivik.player.data.arrange.ArrangeRepository
import com.telvivik.player.data.epg.EpgSourceManager
import com.telvivik.player.data.hide.HiddenChannelRepository
import com.telvivik.player.data.hide.KidsDataLoader
import com.telvivik.player.data.local.RecentSearchesStore
import com.telvivik.player.data.local.TelviVikDatabase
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
import com.telvivik.player.data.settings.UiSettingsStore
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

/** The handheld shell opens setup while no playlist exists, and the library once one does. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HandheldStartRouteTest {
    @get:Rule val compose = createComposeRule()
    private val context = RuntimeEnvironment.getApplication()
    private val db = Room.inMemoryDatabaseBuilder(context, TelviVikDatabase::class.java).allowMainThreadQueries().build()
    private val holder = ProfileStateHolder(ProfileRepository(context), db.markerStateDao())
    private val settings = SettingsRepository(context, DeviceInfo2(context))
    private val playlists = TestPlaylists.repository(context, db)
    private val hidden = HiddenChannelRepository(db, db.channelDao(), db.daoMarkerB(), db.profileDataDao(),
        KidsDataLoader(db.daoMarkerB(), db.markerStateDao(), db.profileDataDao()))
    private val channels = ChannelRepository(
        db.channelDao(), db.markerPairDao(), ProfileRepository3(db, db.profileDataDao(), db.markerStateDao(), holder, hidden),
        ArrangeRepository(holder, db.baseDao()), ParentalLockRepository(settings, db.markerPairDao()),
    )
    private val epg = EpgRefreshRepository(db.markerBatchDao(), db.channelDao(), OkHttpClient(), db,
        EpgSourceManager(context, null, dagger.Lazy<PlaylistHostCache> { error("no host cache") }))

    // Clearing the store ends the view models' scopes, so nothing they started outlives the test.
    private val store = ViewModelStore()

    @After fun close() {
        store.clear()
        db.close()
    }

    private inline fun <reified T : ViewModel> held(crossinline make: () -> T): T =
        ViewModelProvider(store, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <V : ViewModel> create(modelClass: Class<V>): V = make() as V
        })[T::class.java]

    private fun startRoute(): String? {
        val routes = held { ContentRouteViewModel(UiSettingsStore(context, holder), settings, channels, playlists, QueueState(), DeepLinkRouter()) }
        val library = held { CatchupViewModel(
            SavedStateHandle(), settings, playlists, channels, PlaylistSyncController(playlists, PlaylistStateBus()), QueueState(),
            ConfigRepository(db.favoriteDao()), RecentSearchesStore(context, holder), epg,
        ) }
        lateinit var nav: NavHostController
        compose.setContent {
            nav = rememberNavController()
            AppShell(false, true, mutableStateOf("home"), nav, routes, false, library, mutableStateOf(false), mutableStateOf(""))
        }
        compose.waitUntil(10_000) { nav.currentDestination?.route != null && routes.hasChannels.value == runBlocking { routes.hasPlaylists() } }
        compose.waitForIdle()
        return nav.currentDestination?.route
    }

    @Test
    fun setupWithoutPlaylists() = assertEquals("setup", startRoute())

    @Test
    fun libraryWithAPlaylist() {
        runBlocking { db.contractDao().insert(PlaylistEntity(name = "A", type = "M3U", url = "u", isActive = true)) }
        assertEquals("library", startRoute())
    }
}
