/*
 * Drives the TV home's renew prompt and the home view model's renew actions, then reads back what
 * they store. All of them share one RenewDismissalRepository, renew, and one preferences store,
 * renewStore. Dismissals written by the view model are read straight from that store as JSON by
 * storedDismissal and polled with awaitDismissal. The backend is a MockWebServer that answers 404
 * to everything, so config, ad and announcement calls never return content. The view model is
 * built lazily, so a test that never touches it does not construct it.
 */
package app.home

import ads.AdConstants
import ads.AdPolicy
import android.app.Application
import androidx.compose.runtime.CompositionLocalProvider
import android.os.Looper
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import app.channels.AdViewModel
import app.announcement.HomeAnnouncementSummary
import app.device.DeviceInfo2
import app.errors.ErrorReporter
import app.xtream.ApiFactory
import com.telvivik.player.data.BackendApis
import com.telvivik.player.data.TestPlaylists
import com.telvivik.player.data.account.AccountCache
import com.telvivik.player.data.ads.AdConfigRepository
import com.telvivik.player.data.ads.AdEventQueue
import com.telvivik.player.data.ads.AdFrequencyTracker
import com.telvivik.player.data.ads.AdRepository
import com.telvivik.player.data.ads.AdsApi
import com.telvivik.player.data.announcement.AnnouncementApi
import com.telvivik.player.data.announcement.AnnouncementCache
import com.telvivik.player.data.announcement.AnnouncementManager
import com.telvivik.player.data.announcement.AnnouncementParamsBuilder
import com.telvivik.player.data.announcement.AnnouncementPrefsStore
import com.telvivik.player.data.announcement.AnnouncementRepository
import com.telvivik.player.data.config.AppConfigRepository
import com.telvivik.player.data.config.ConfigApi
import com.telvivik.player.data.config.RenewConfig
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
import com.telvivik.player.data.profile.ProfileRepository
import com.telvivik.player.data.profile.ProfileRepository3
import com.telvivik.player.data.profile.ProfileStateHolder
import com.telvivik.player.data.renew.ExpiringRenewItem
import com.telvivik.player.data.renew.RenewDismissal
import com.telvivik.player.data.renew.RenewDismissalRepository
import com.telvivik.player.data.renew.renewStore
import com.telvivik.player.data.repository.ChannelRepository
import com.telvivik.player.data.settings.SettingsRepository
import com.telvivik.player.data.weather.WeatherProvider
import device.DeviceIdProvider
import device.DeviceTypeProvider
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testsupport.closeWhenIdle
import testsupport.testDatabase

/** The TV home's renew prompt and the renew choices the home view model records. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w1280dp-h800dp-land-television-mdpi")
class HomeRenewPromptTest {
    /**
     * Compose test rule; the configuration above renders on a 1280×800 landscape television
     * screen.
     */
    @get:Rule
    val compose = createComposeRule()

    private val context = RuntimeEnvironment.getApplication()
    private val db = testDatabase(context)
    private val server = MockWebServer().apply { dispatcher = object : okhttp3.mockwebserver.Dispatcher() {
        override fun dispatch(request: okhttp3.mockwebserver.RecordedRequest) = MockResponse().setResponseCode(404)
    } }
    /**
     * One playlist repository, shared by renew and the home view model, so playlists inserted by
     * endingInTwoDays are seen by both.
     */
    private val playlists = TestPlaylists.repository(context, db)
    private val config = AppConfigRepository(context, BackendApis.create(server, ConfigApi::class.java), DeviceIdProvider(context), BackendApis.json)
    /**
     * The test reads notices from this instance, and homeViewModel passes the same one to
     * HomeViewModel.
     */
    private val renew = RenewDismissalRepository(context, playlists, config, BackendApis.json)
    /**
     * vmLazy is kept beside vm so stop can check isInitialized and skip building a view model just
     * to cancel it.
     */
    private val vmLazy = lazy { homeViewModel() }
    private val vm by vmLazy

    /** The screen's view models, as the app's route holds them: the home's ad banner gets one with no ad to show (the server has none). */
    private val screen = object : ViewModelStoreOwner {
        // The store is filled before the screen composes. Getting the AdViewModel through
        // ViewModelProvider with the key "ad_" plus the banner unit id stores it under that key. A
        // later lookup with the same key on this store then returns this instance.
        override val viewModelStore = ViewModelStore().also { store ->
            val api = BackendApis.create(server, AdsApi::class.java)
            val configs = AdConfigRepository(context)
            val ads = AdRepository(api, configs, AdFrequencyTracker(), AdEventQueue(api, configs), AdPolicy(),
                DeviceIdProvider(context), DeviceTypeProvider(context), TestPlaylists.hostCache(context, db))
            // The factory returns an AdViewModel whatever class is asked for, hence the unchecked
            // cast.
            ViewModelProvider(store, object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T = AdViewModel(ads) as T
            })["ad_${AdConstants.BANNER_UNIT.id}", AdViewModel::class.java]
        }
    }

    @Before
    fun setUp() {
        // Points the backend at the mock server for code that reads this property; stop clears it
        // again.
        System.setProperty("telvivik.backend.url", server.url("/").toString())
        // Clears every renew preference, so no dismissal left by an earlier test hides the notice.
        runBlocking { context.renewStore.edit { it.clear() } }
    }

    /**
     * Builds the home view model's full graph over the test db and mock server; the renew argument
     * is the shared repository, so its actions land where the test looks.
     */
    private fun homeViewModel(): HomeViewModel {
        val http = OkHttpClient()
        val settings = SettingsRepository(context, DeviceInfo2(context))
        val holder = ProfileStateHolder(ProfileRepository(context), db.markerStateDao())
        val kids = com.telvivik.player.data.hide.KidsDataLoader(db.daoMarkerB(), db.markerStateDao(), db.profileDataDao())
        val hidden = com.telvivik.player.data.hide.HiddenChannelRepository(db, db.channelDao(), db.daoMarkerB(), db.profileDataDao(), kids)
        val channels = ChannelRepository(db.channelDao(), db.markerPairDao(),
            ProfileRepository3(db, db.profileDataDao(), db.markerStateDao(), holder, hidden),
            com.telvivik.player.data.arrange.ArrangeRepository(holder, db.baseDao()),
            com.telvivik.player.data.parental.ParentalLockRepository(settings, db.markerPairDao()))
        val prefs = AnnouncementPrefsStore(context)
        val announcements = AnnouncementManager(context, AnnouncementRepository(BackendApis.create(server, AnnouncementApi::class.java),
            AnnouncementCache(context), AnnouncementParamsBuilder(DeviceIdProvider(context), TestPlaylists.hostCache(context, db))), prefs)
        val network = NetworkStateMonitor(context)
        val downloads = DownloadManager(context, db.daoMarkerA(), DownloadStorage(context), KeystoreKeyProvider(), http, NetworkConfig(), settings, network)
        return HomeViewModel(context, playlists, channels, PlaylistSyncController(playlists, PlaylistStateBus()), settings,
            WeatherProvider(context, http, NetworkConfig(), NetworkMonitor(context)), AccountCache(playlists, ApiFactory(http, BackendApis.json), ErrorReporter(context)),
            announcements, HomeSnapshotRepository(context), network, downloads, prefs, PlaylistStateBus(), PlaylistVersionTracker(), renew)
    }

    @After fun stop() {
        // Cancelling viewModelScope stops the collectors the tests launched on it before the
        // database closes.
        if (vmLazy.isInitialized()) vm.viewModelScope.cancel()
        System.clearProperty("telvivik.backend.url"); server.shutdown(); db.closeWhenIdle()
    }

    /**
     * Inserts an active playlist that expires 2 days and 1 hour from now, that is now + 176,400 s,
     * and returns its row id. The notice for it is expected at step 3.
     */
    private fun endingInTwoDays(name: String): Long = runBlocking {
        val now = System.currentTimeMillis() / 1000
        db.contractDao().insert(PlaylistEntity(name = name, type = "M3U", url = "u", isActive = true, expiresAtEpochSec = now + 2L * 86_400 + 3_600))
    }

    /** Waits on the main looper until the home view model's renew notice is [done]. */
    private fun awaitNotice(done: (ExpiringRenewItem?) -> Boolean): ExpiringRenewItem? {
        // Keeps a collector on renewStatus while polling; it is cancelled on both exits.
        val job = vm.viewModelScope.launch { vm.renewStatus.collect {} }
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            // Polls up to 200 rounds of main-looper idling plus 20 ms sleeps. On timeout it
            // returns the last value rather than throwing, and callers fail on the !! instead.
            if (done(vm.renewStatus.value)) return vm.renewStatus.value.also { job.cancel() }
            Thread.sleep(20)
        }
        job.cancel()
        return vm.renewStatus.value
    }

    /**
     * Reads the raw "dismissal_<id>" preference and decodes it; null while nothing is stored for
     * that playlist.
     */
    private fun storedDismissal(id: Long): RenewDismissal? = runBlocking {
        context.renewStore.data.first()[stringPreferencesKey("dismissal_$id")]?.let {
            BackendApis.json.decodeFromString(RenewDismissal.serializer(), it)
        }
    }

    @Test
    fun renewingFromTheHomePromptHidesTheNoticeUntilTomorrowAtTheSameStep() {
        val id = endingInTwoDays("Soon")
        // The notice is read directly from the repository, before any view model exists.
        val item = runBlocking { renew.notice.first() }!!
        assertEquals(3, item.step)

        compose.setContent {
            CompositionLocalProvider(LocalViewModelStoreOwner provides screen) {
                // Only the remind-tomorrow callback is wired to the view model; every other action
                // is a no-op. The notice item and a RenewConfig with a telegram handle are passed
                // in, so the prompt has both to show.
                HomeScreen(
                    HomeUiState(), null, {}, FocusRequester(), {}, {}, {}, {}, {}, {}, {}, null, {}, {}, false,
                    HomeDownloadSummary(0, 0), HomeAnnouncementSummary.NO_UPDATES, SectionType.LIVE, item,
                    RenewConfig(enabled = true, telegram = "@renewdesk"), {}, { vm.renewRemindTomorrow(it) }, {},
                )
            }
        }
        // The section card's renew button opens the prompt for the notice; its Renew choice
        // records the reminder.
        compose.onNodeWithText("Renew Channels").performClick()
        // The prompt shows the telegram handle from the RenewConfig passed in.
        compose.onNodeWithText("@renewdesk").assertExists()
        compose.onNodeWithText("Renew").performClick()
        compose.waitForIdle()

        // The click's work runs on the view model's scope, so this polls the store until a
        // dismissal appears.
        val dismissal = awaitDismissal(id) { it != null }!!
        // Once dismissed, the repository offers no notice.
        assertNull(runBlocking { renew.notice.first() })
        // The dismissal is tied to the end date it was made for.
        assertEquals(item.expiresAt, dismissal.forEndEpochSec)
        // No step is recorded, since no "later" came before the Renew choice.
        assertNull(dismissal.step)
    }

    /**
     * Same polling as awaitNotice but against the stored dismissal; on timeout it returns the last
     * read.
     */
    private fun awaitDismissal(id: Long, done: (RenewDismissal?) -> Boolean): RenewDismissal? {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            val stored = storedDismissal(id)
            if (done(stored)) return stored
            Thread.sleep(20)
        }
        return storedDismissal(id)
    }

    @Test
    fun laterRecordsTheStepWhileRemindTomorrowKeepsOnlyTheStepOfTheSameEnd() {
        val id = endingInTwoDays("Later")
        // Waits until the view model's notice is for this playlist, which also builds the view
        // model.
        val item = awaitNotice { it?.id == id }!!

        vm.renewLater(item)
        // "Later" stores the notice's step, 3.
        assertEquals(3, awaitDismissal(id) { it?.step != null }!!.step)

        // Reminded tomorrow for the same end: the step recorded by "later" stays.
        vm.renewRemindTomorrow(item)
        // The predicate below waits for the step to clear. If it stays, the full 200 rounds pass
        // before the last stored value is returned, so a step wrongly cleared at any point in that
        // window would be caught.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(3, awaitDismissal(id) { it?.step == null }!!.step)

        // The subscription was extended: a new end date starts without a recorded step.
        val extended = item.copy(expiresAt = item.expiresAt + 30L * 86_400)
        // The end date is now 30 days (2,592,000 s) later, so the stored dismissal no longer
        // matches the end it was made for.
        vm.renewRemindTomorrow(extended)
        // Waits until the stored dismissal is for the new end date.
        val dismissal = awaitDismissal(id) { it?.forEndEpochSec == extended.expiresAt }!!
        assertNull(dismissal.step)
        // The new end date still gets a snooze day, but no step.
        assertEquals(true, dismissal.snoozeUntilEpochDay != null)
    }
}
