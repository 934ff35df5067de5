/*
 * Tests DashboardViewModel under Robolectric against a test database and the app's preferences
 * DataStore. It checks that settings edits persist and read back, that a saved parental PIN is the
 * only one accepted, and that a restore whose playlist reload cannot reach its server keeps the
 * restored settings without crashing. dashboardViewModel at the end wires the view model from
 * hand-built collaborators over one database, one SettingsRepository and one ProfileStateHolder.
 * Each test gets its view model from viewModel, which registers it in a ViewModelStore so close
 * can clear it. The DataStore is wiped before and after each test, and settle drives the main
 * looper until a condition holds.
 */
package app.settings

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.ViewModelStore
import app.data.model.BufferProfile
import app.data.model.Category2
import app.data.model.DnsProvider
import app.data.model.Playlist
import app.data.model.PlaylistType
import app.device.DeviceInfo2
import app.errors.ErrorReporter
import app.homescreen.HomeContentLoader
import app.homescreen.HomeScreenIntegration
import app.homescreen.HomeScreenReceiver
import app.homescreen.HomeScreenRepository
import app.homescreen.PreviewChannelHelper
import app.homescreen.WatchNextSync
import app.player2.QueueState
import app.player2.StateHolder
import app.recording.RecordingStorage
import app.xtream.ApiFactory
import com.telvivik.player.data.TestPlaylists
import com.telvivik.player.data.arrange.ArrangeRepository
import com.telvivik.player.data.arrange.ChannelArranger
import com.telvivik.player.data.backup.BackupManager
import com.telvivik.player.data.catchup.CurrentCatchupHolder
import com.telvivik.player.data.download.DownloadManager
import com.telvivik.player.data.download.DownloadStorage
import com.telvivik.player.data.download.KeystoreKeyProvider
import com.telvivik.player.data.epg.EpgSourceManager
import com.telvivik.player.data.hide.HiddenChannelRepository
import com.telvivik.player.data.hide.HideRepository
import com.telvivik.player.data.hide.KidsDataLoader
import com.telvivik.player.data.home.HomeSnapshotRepository
import com.telvivik.player.data.local.TelviVikDatabase
import com.telvivik.player.data.network.AppDnsResolver
import com.telvivik.player.data.network.NetworkConfig
import com.telvivik.player.data.network.NetworkDiagnostics
import com.telvivik.player.data.network.NetworkMonitor
import com.telvivik.player.data.network.NetworkStateMonitor
import com.telvivik.player.data.network.RelayController
import com.telvivik.player.data.network.V2RayRelay
import com.telvivik.player.data.parental.ParentalLockRepository
import com.telvivik.player.data.playlist.PlaylistHostCache
import com.telvivik.player.data.playlist.PlaylistVersionTracker
import com.telvivik.player.data.profile.ProfileMaterializer
import com.telvivik.player.data.profile.ProfileRepository
import com.telvivik.player.data.profile.ProfileRepository3
import com.telvivik.player.data.profile.ProfileStateHolder
import com.telvivik.player.data.profile.ProfileSwitcher
import com.telvivik.player.data.metadata.ImdbApi
import com.telvivik.player.data.metadata.MovieMetadataEnricher
import com.telvivik.player.data.playlist.PlaylistStateBus
import com.telvivik.player.data.repository.ChannelRepository
import com.telvivik.player.data.repository.ConfigRepository
import com.telvivik.player.data.repository.ContentRepository
import com.telvivik.player.data.servers.ServerManager
import device.DeviceIdProvider
import com.telvivik.player.data.repository.EpgRefreshRepository
import com.telvivik.player.data.settings.SettingsRepository
import com.telvivik.player.data.settings.SettingsRepository2
import com.telvivik.player.data.settings.UiSettingsStore
import com.telvivik.player.data.settings.dataStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockWebServer
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testsupport.testDatabase

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DashboardViewModelTest {
    private val context = RuntimeEnvironment.getApplication()
    private val db = testDatabase(context, mainThreadQueries = true)
    /**
     * The tests' own repository handle; the checks also build fresh SettingsRepository objects
     * that read the same DataStore through their own instance.
     */
    private val settings = SettingsRepository(context, DeviceInfo2(context))

    /**
     * Clears the preferences DataStore before each test so settings left by an earlier test in the
     * same application cannot leak in.
     */
    @Before fun clear() = runBlocking<Unit> { context.dataStore.edit { it.clear() } }
    /**
     * Clearing the ViewModelStore clears the registered view model and cancels its viewModelScope
     * before the DataStore is wiped and the database is closed.
     */
    @After fun close() { store.clear(); runBlocking { context.dataStore.edit { it.clear() } }; db.close() }

    /**
     * Declared after close but initialized with the instance, so it exists whenever close runs.
     */
    private val store = ViewModelStore()

    /**
     * Registering under the key dashboard lets close clear it; a second call in one test would
     * clear and replace the first entry.
     */
    private fun viewModel() = dashboardViewModel(context, db, settings).also { store.put("dashboard", it) }

    /**
     * Unlike the series tests, each round runs every ready main-looper task with idle() instead of
     * advancing virtual time, polling for up to 10 seconds with 20 ms real sleeps for background
     * writes.
     */
    private fun settle(until: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!until() && System.currentTimeMillis() < deadline) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
    }

    // A buffer profile, a network field and the home rows changed in the settings screens are
    // stored and read back by a new repository, each change keeping the others.
    @Test
    fun settingsChangedThroughTheDashboardAreStoredAndReadBack() {
        val viewModel = viewModel()
        // updateSettings takes a copy lambda applied to the current settings value.
        viewModel.updateSettings { copy(bufferProfile = BufferProfile.HIGH) }
        // A new SettingsRepository is built for each check, so the value comes back from the
        // DataStore and not from the view model's repository object.
        settle { runBlocking { SettingsRepository(context, DeviceInfo2(context)).settings.first().bufferProfile } == BufferProfile.HIGH }
        // The network change and the home-row filter go in back to back; waiting for retryCount 5
        // below shows the network write has landed.
        viewModel.updateNetwork { copy(dnsProvider = DnsProvider.QUAD9, retryCount = 5) }
        viewModel.onFilterChanged(Category2(false, true, true, true, false, false, false, true))
        settle { runBlocking { SettingsRepository(context, DeviceInfo2(context)).settings.first().network.retryCount } == 5 }

        // One read after both waits shows the network change kept the earlier HIGH buffer profile.
        val read = runBlocking { SettingsRepository(context, DeviceInfo2(context)).settings.first() }
        assertEquals(BufferProfile.HIGH, read.bufferProfile)
        assertEquals(DnsProvider.QUAD9, read.network.dnsProvider)
        // The filter given to onFilterChanged must leave the home screen disabled, as seen first
        // by a fresh repository and then by the test's own.
        settle { !runBlocking { SettingsRepository(context, DeviceInfo2(context)).settings.first() }.homeScreen.enabled }
        assertFalse(runBlocking { settings.settings.first() }.homeScreen.enabled)
    }

    // The PIN set in the dialogs is kept as its SHA-256; only that PIN passes the check.
    @Test
    fun aSavedPinPassesAndAnyOtherIsRefused() {
        val viewModel = viewModel()
        // The screen collects the settings; the check reads what that collection last saw.
        val screen = CoroutineScope(Dispatchers.Unconfined).launch { viewModel.accountState.collect {} }
        runBlocking { viewModel.savePin("2468") }
        // Waits until the collected accountState shows a hash, the only sign the test uses that
        // the PIN was stored.
        settle { viewModel.accountState.value.parentalPinHash != null }
        screen.cancel()
        // With collection stopped, both checks compare against the same stored hash, and 1357 must
        // not match the hash of 2468.
        assertTrue(viewModel.checkPassword("2468"))
        assertFalse(viewModel.checkPassword("1357"))
    }

    // A restore brings the backup's settings back, then reloads the current playlist; a server
    // that can't be reached leaves the restored settings and the app running.
    @Test
    fun aRestoreWhosePlaylistReloadFailsKeepsItsSettingsAndTheAppRunning() {
        val viewModel = viewModel()
        // Starts a server only to get a local URL, then shuts it down, so the playlist points at
        // an address where nothing answers.
        val url = MockWebServer().run { start(); url("/list.m3u").also { shutdown() } }.toString()
        // An active M3U playlist at that URL becomes the current playlist that the restore
        // reloads.
        runBlocking { viewModel.contentRepository.savePlaylist(Playlist(name = "P", type = PlaylistType.M3U_URL, url = url, isActive = true)) }
        // The hub collects the current playlist; the reload reads what that collection last saw.
        val screen = CoroutineScope(Dispatchers.Unconfined).launch { viewModel.currentPlaylistState.collect {} }
        // Waits for the collected current playlist to be non-null before the restore reads it.
        settle { viewModel.currentPlaylistState.value != null }
        runBlocking {
            // readBackup runs while the buffer profile still has its starting value, and
            // getOrThrow fails the test if it returns a failure; the LOW save after it is the
            // change the restore must undo.
            viewModel.backupManager.readBackup().getOrThrow()
            settings.save(settings.settings.first().copy(bufferProfile = BufferProfile.LOW))
        }
        // Every uncaught exception from any thread is recorded here instead of ending the run, and
        // the previous handler is put back in finally.
        val crashes = mutableListOf<Throwable>()
        val before = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes += e }
        try {
            // The restore is awaited, then the main looper is idled 50 times with 20 ms sleeps so
            // a failure from the playlist reload has time to surface.
            runBlocking { BackupRunAction(viewModel).invoke() }
            repeat(50) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before)
            screen.cancel()
        }
        // An empty list means no thread died from the failed reload or anything else.
        assertEquals(emptyList<Throwable>(), crashes)
        // NORMAL is the profile from before the LOW save, so the restore replaced the later
        // change.
        assertEquals(BufferProfile.NORMAL, runBlocking { settings.settings.first() }.bufferProfile)
    }
}

/** The view model with the collaborators the DI gives it (SwitchingProvider2 case 44). */
fun dashboardViewModel(context: Context, db: TelviVikDatabase, settings: SettingsRepository): DashboardViewModel {
    // One client and one NetworkConfig are shared by the API factory, guide refresh, diagnostics,
    // relay and downloads.
    val http = OkHttpClient()
    // Unlike the series tests this Json is not lenient; it only ignores unknown keys.
    val json = Json { ignoreUnknownKeys = true }
    val config = NetworkConfig()
    val prefs = ProfileRepository(context)
    // rules is daoMarkerB, shared by KidsDataLoader, HiddenChannelRepository, BackupManager and
    // HideRepository.
    val rules = db.daoMarkerB()
    val holder = ProfileStateHolder(prefs, db.markerStateDao())
    val kids = KidsDataLoader(rules, db.markerStateDao(), db.profileDataDao())
    val hidden = HiddenChannelRepository(db, db.channelDao(), rules, db.profileDataDao(), kids)
    val arranger = ChannelArranger(db, db.channelDao(), db.baseDao(), db.profileDataDao(), hidden, holder)
    val library = ProfileRepository3(db, db.profileDataDao(), db.markerStateDao(), holder, hidden)
    val channels = ChannelRepository(db.channelDao(), db.markerPairDao(), library, ArrangeRepository(holder, db.baseDao()),
        ParentalLockRepository(settings, db.markerPairDao()))
    // The switcher gets its own PlaylistVersionTracker, HomeSnapshotRepository and player holders,
    // and HomeScreenIntegration and HideRepository below get further separate trackers, so no
    // version change is shared between them.
    val switcher = ProfileSwitcher(db, db.profileDataDao(), db.markerStateDao(), db.channelDao(), prefs,
        ProfileMaterializer(db.profileDataDao(), db.markerStateDao(), holder, kids, hidden, arranger), hidden,
        PlaylistVersionTracker(), HomeSnapshotRepository(context), QueueState(), StateHolder(), CurrentCatchupHolder())
    val api = ApiFactory(http, json)
    // Playlists come from TestPlaylists.repository rather than the hand-built importer used in the
    // series tests.
    val playlists = TestPlaylists.repository(context, db)
    val content = ContentRepository(playlists, api, db.channelDao(), db.markerDao(), db.daoMarkerB(), holder)
    val recordings = ConfigRepository(db.favoriteDao())
    val recent = HomeScreenRepository(context, holder)
    val metadata = MovieMetadataEnricher(
        Retrofit.Builder().baseUrl("http://127.0.0.1/").addConverterFactory(Json.asConverterFactory("application/json".toMediaType()))
            .build().create(ImdbApi::class.java),
        db.daoMarker4(), settings,
    )
    // The Lazy given to EpgSourceManager and the one given to RelayController both throw with
    // their message if read, so a path that reaches the host cache or a server switch fails there;
    // the V2RayRelay passed on its own is a separate object from the one inside RelayController.
    return DashboardViewModel(
        context, settings, playlists, channels,
        EpgRefreshRepository(db.markerBatchDao(), db.channelDao(), http, db,
            EpgSourceManager(context, null, dagger.Lazy<PlaylistHostCache> { error("no host cache") })),
        SettingsRepository2(context, db.markerBatchDao(), db.daoMarker4(), db.markerDao(), db.favoriteDao(), db.channelDao(),
            db.markerPairDao(), holder, library),
        BackupManager(db, context, settings, db.channelDao(), db.markerDao(), rules, db.baseDao(), db.markerStateDao(),
            db.profileDataDao(), prefs, switcher),
        UiSettingsStore(context, holder), api, RecordingStorage(context),
        NetworkDiagnostics(http, config, AppDnsResolver(config), api, channels), NetworkMonitor(context),
        HomeScreenIntegration(
            context, settings, HomeContentLoader(playlists, channels, content, recordings, metadata, recent),
            PreviewChannelHelper(context), WatchNextSync(context), HomeScreenReceiver(), content, channels, recordings, playlists,
            recent, PlaylistStateBus(), PlaylistVersionTracker(),
        ),
        ErrorReporter(context),
        RelayController(null, V2RayRelay(context, config), settings, DeviceIdProvider(context), playlists,
            dagger.Lazy<ServerManager> { error("no server switch in these tests") }, http),
        V2RayRelay(context, config),
        DownloadManager(context, db.daoMarkerA(), DownloadStorage(context), KeystoreKeyProvider(), http, config, settings,
            NetworkStateMonitor(context)),
        HideRepository(hidden, rules, db.channelDao(), db.contractDao(), PlaylistVersionTracker(), HomeSnapshotRepository(context),
            holder, arranger, db.baseDao()),
        holder,
    )
}
