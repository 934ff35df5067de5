/*
 * Checks that the home view model's first state reports the playlist and content counts from
 * stored data, with the backend answering 404 to every request. The counts come from the
 * HomeSnapshotRepository, saved before the view model is built, and the active playlist comes from
 * the database. The test keeps a collector on uiState and idles the Robolectric main looper while
 * polling, then cancels the view model's scope itself.
 */
package app.home

import android.app.Application
import android.os.Looper
import androidx.lifecycle.viewModelScope
import app.device.DeviceInfo2
import com.telvivik.player.data.BackendApis
import com.telvivik.player.data.TestPlaylists
import com.telvivik.player.data.account.AccountCache
import com.telvivik.player.data.announcement.AnnouncementApi
import com.telvivik.player.data.announcement.AnnouncementCache
import com.telvivik.player.data.announcement.AnnouncementManager
import com.telvivik.player.data.announcement.AnnouncementParamsBuilder
import com.telvivik.player.data.announcement.AnnouncementPrefsStore
import com.telvivik.player.data.announcement.AnnouncementRepository
import com.telvivik.player.data.config.AppConfigRepository
import com.telvivik.player.data.config.ConfigApi
import com.telvivik.player.data.download.DownloadManager
import com.telvivik.player.data.download.DownloadStorage
import com.telvivik.player.data.download.KeystoreKeyProvider
import com.telvivik.player.data.home.HomeSnapshotRepository
import com.telvivik.player.data.local.entity.PlaylistEntity
import com.telvivik.player.data.network.NetworkConfig
import com.telvivik.player.data.network.NetworkMonitor
import com.telvivik.player.data.network.NetworkStateMonitor
import com.telvivik.player.data.playlist.PlaylistStateBus
import com.telvivik.player.data.playlist.PlaylistSyncController
import com.telvivik.player.data.playlist.PlaylistVersionTracker
import com.telvivik.player.data.renew.RenewDismissalRepository
import com.telvivik.player.data.repository.ChannelRepository
import com.telvivik.player.data.settings.SettingsRepository
import com.telvivik.player.data.weather.WeatherProvider
import app.errors.ErrorReporter
import app.xtream.ApiFactory
import device.DeviceIdProvider
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testsupport.testDatabase

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomeViewModelTest {
    private val context = RuntimeEnvironment.getApplication()
    private val db = testDatabase(context)
    private val server = MockWebServer().apply { dispatcher = object : okhttp3.mockwebserver.Dispatcher() {
        override fun dispatch(request: okhttp3.mockwebserver.RecordedRequest) = MockResponse().setResponseCode(404)
    } }

    /**
     * Clears the backend property the test sets, stops the mock server and closes the database.
     */
    @After fun stop() { System.clearProperty("telvivik.backend.url"); server.shutdown(); db.close() }

    /**
     * Builds the channel repository's graph, with profile, hidden-channel, arrange and
     * parental-lock parts over the test db; settings is passed in so the parental lock shares the
     * test's instance.
     */
    private fun channels(settings: SettingsRepository): ChannelRepository {
        val holder = com.telvivik.player.data.profile.ProfileStateHolder(com.telvivik.player.data.profile.ProfileRepository(context), db.markerStateDao())
        val kids = com.telvivik.player.data.hide.KidsDataLoader(db.daoMarkerB(), db.markerStateDao(), db.profileDataDao())
        val hidden = com.telvivik.player.data.hide.HiddenChannelRepository(db, db.channelDao(), db.daoMarkerB(), db.profileDataDao(), kids)
        return ChannelRepository(db.channelDao(), db.markerPairDao(),
            com.telvivik.player.data.profile.ProfileRepository3(db, db.profileDataDao(), db.markerStateDao(), holder, hidden),
            com.telvivik.player.data.arrange.ArrangeRepository(holder, db.baseDao()),
            com.telvivik.player.data.parental.ParentalLockRepository(settings, db.markerPairDao()))
    }

    @Test
    fun homeShowsTheStoredCountsOfThePlaylists() {
        // Points backend calls at the mock server; it is set before any of the objects below are
        // built.
        System.setProperty("telvivik.backend.url", server.url("/").toString())
        val http = OkHttpClient()
        val settings = SettingsRepository(context, DeviceInfo2(context))
        val playlists = TestPlaylists.repository(context, db)
        val prefs = AnnouncementPrefsStore(context)
        val announcements = AnnouncementManager(context, AnnouncementRepository(BackendApis.create(server, AnnouncementApi::class.java),
            AnnouncementCache(context), AnnouncementParamsBuilder(DeviceIdProvider(context), TestPlaylists.hostCache(context, db))), prefs)
        val network = NetworkStateMonitor(context)
        val downloads = DownloadManager(context, db.daoMarkerA(), DownloadStorage(context), KeystoreKeyProvider(), http, NetworkConfig(), settings, network)
        val config = AppConfigRepository(context, BackendApis.create(server, ConfigApi::class.java), DeviceIdProvider(context), BackendApis.json)
        val home = HomeSnapshotRepository(context)
        // Both writes finish before the view model is created, so it starts with one active
        // playlist and stored counts of 12345, 67 and 8.
        runBlocking {
            db.contractDao().insert(PlaylistEntity(name = "A", type = "M3U", url = "u", isActive = true))
            home.saveCounts(12345, 67, 8)
        }
        val vm = HomeViewModel(context, playlists, channels(settings), PlaylistSyncController(playlists, PlaylistStateBus()), settings,
            WeatherProvider(context, http, NetworkConfig(), NetworkMonitor(context)), AccountCache(playlists, ApiFactory(http, BackendApis.json), ErrorReporter(context)),
            announcements, home, network, downloads, prefs, PlaylistStateBus(), PlaylistVersionTracker(),
            RenewDismissalRepository(context, playlists, config, BackendApis.json))
        // Gives uiState a collector on the view model's own scope for the rest of the test.
        vm.viewModelScope.launch { vm.uiState.collect {} }
        // Up to 200 rounds of idling the main looper and sleeping 20 ms, giving the view model's
        // loads time to reach uiState.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (vm.uiState.value.activePlaylists == 1) return@repeat
            Thread.sleep(20)
        }
        val state = vm.uiState.value
        // Counts are formatted with a grouping separator and a label: 12345 becomes "12,345
        // channels", 67 becomes "67 movies" and 8 becomes "8 series".
        assertEquals(listOf("12,345 channels", "67 movies", "8 series"), listOf(state.channelCount, state.movieCount, state.seriesCount))
        assertEquals(1, state.activePlaylists)
        // Cancels the collector and the view model's other work before the database closes in
        // stop.
        vm.viewModelScope.cancel()
    }
}
