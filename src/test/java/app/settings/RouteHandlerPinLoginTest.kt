/*
 * Drives RouteHandler callbacks for cases 1, 2, 3, 6, 7 and 22 against real view models built over
 * a test database, the preferences DataStore and OkHttp. Each test builds the handler with the
 * state holders a dialog would pass and invokes it with what the user typed or chose. Where the
 * view model launches work, the test waits with settle before asserting on those holders. Results
 * meant for a next step go to Link, which only records them, so the test runs them itself.
 * DataStore is wiped before and after every test so a saved PIN never carries over.
 */
package app.settings

import android.app.Application
import testsupport.testDatabase
import android.os.Looper
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelStore
import announcement.actions.AnnouncementViewModel
import app.data.filter.PlayerViewModel
import app.data.model.Category
import app.device.DeviceInfo2
import app.errors.ErrorAction
import app.errors.ErrorReporter
import app.player.ui.ErrorState
import app.player.ui.IdleState
import app.player.ui.PlaylistViewModel
import app.player2.PlayerTestParts
import app.reminder.ReminderScheduler
import app.reminder.ReminderStore
import app.xtream.ApiFactory
import com.telvivik.player.data.BackendApis
import com.telvivik.player.data.TestPlaylists
import com.telvivik.player.data.announcement.AnnouncementApi
import com.telvivik.player.data.announcement.AnnouncementCache
import com.telvivik.player.data.announcement.AnnouncementParamsBuilder
import com.telvivik.player.data.announcement.AnnouncementRepository
import com.telvivik.player.data.announcement.ChannelMatcher
import com.telvivik.player.data.arrange.ArrangeRepository
import com.telvivik.player.data.epg.EpgSourceManager
import com.telvivik.player.data.hide.HiddenChannelRepository
import com.telvivik.player.data.hide.KidsDataLoader
import com.telvivik.player.data.local.TelviVikDatabase
import com.telvivik.player.data.network.NetworkConfig
import com.telvivik.player.data.network.RelayController
import com.telvivik.player.data.network.V2RayRelay
import com.telvivik.player.data.parental.ParentalLockRepository
import com.telvivik.player.data.playlist.HostResolver
import com.telvivik.player.data.playlist.PlaylistFiles
import com.telvivik.player.data.playlist.PlaylistHostCache
import com.telvivik.player.data.playlist.PlaylistStateBus
import com.telvivik.player.data.playlist.PlaylistSyncController
import com.telvivik.player.data.profile.ProfileRepository
import com.telvivik.player.data.profile.ProfileRepository3
import com.telvivik.player.data.profile.ProfileStateHolder
import com.telvivik.player.data.repository.ChannelRepository
import com.telvivik.player.data.repository.EpgRefreshRepository
import com.telvivik.player.data.servers.ServerHealthChecker
import com.telvivik.player.data.servers.ServerManager
import com.telvivik.player.data.servers.ServerResolver
import com.telvivik.player.data.settings.SettingsRepository
import com.telvivik.player.data.settings.UiSettingsStore
import com.telvivik.player.data.settings.dataStore
import device.DeviceIdProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.security.MessageDigest

/** The PIN, login-error, reminder and parental-unlock callbacks of the TV graph (RouteHandler cases 1-3, 6, 7, 22). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RouteHandlerPinLoginTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * One database serves every repository built below, so a write through one view model is read
     * by the others; close shuts it last.
     */
    private val db = testDatabase(context, mainThreadQueries = true)
    private val settings = SettingsRepository(context, DeviceInfo2(context))
    /**
     * Each view model is put here under a key, so store.clear() in close runs their onCleared and
     * cancels their viewModelScope work.
     */
    private val store = ViewModelStore()
    private val http = OkHttpClient()
    /**
     * Only the reminder test queues a response on it, but shutdown in close runs after every test.
     */
    private val server = MockWebServer()

    /**
     * Clears the preferences DataStore so a PIN hash or setting saved by an earlier test cannot
     * satisfy this one's checks.
     */
    @Before fun clear() = runBlocking<Unit> { context.dataStore.edit { it.clear() } }
    /**
     * The view models are cleared before the database is closed, and the DataStore is wiped again
     * so nothing written here reaches the next test.
     */
    @After fun close() { store.clear(); server.shutdown(); runBlocking { context.dataStore.edit { it.clear() } }; db.close() }

    /**
     * Polls until the condition holds or 10 seconds pass, draining the main looper each round so
     * coroutines posted there advance, then sleeping 20 ms for background dispatchers; on timeout
     * it returns quietly and the following assertion fails instead.
     */
    private fun settle(until: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!until() && System.currentTimeMillis() < deadline) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
    }

    /** The callback a dialog hands its result to; it keeps what it is given. */
    private class Link : (Any?) -> Any? {
        val received = mutableListOf<Any?>()
        /**
         * Returns Unit to the handler, and the value, often a lambda for the next step, is only
         * stored, so nothing it carries runs until the test calls it.
         */
        override fun invoke(value: Any?): Any? { received += value; return Unit }
    }

    /**
     * Thin wrapper so each call site lists the four values and the case number in constructor
     * order.
     */
    private fun handler(e: Any?, g: Any?, h: Any?, f: Any?, case: Int) = RouteHandler(e, g, h, f, case)

    /**
     * Builds a ChannelRepository over the shared database and the given profile holder, with a
     * ParentalLockRepository reading the same settings, for the category and reminder tests.
     */
    private fun channels(holder: ProfileStateHolder) = ChannelRepository(
        db.channelDao(), db.markerPairDao(),
        ProfileRepository3(db, db.profileDataDao(), db.markerStateDao(), holder,
            HiddenChannelRepository(db, db.channelDao(), db.daoMarkerB(), db.profileDataDao(),
                KidsDataLoader(db.daoMarkerB(), db.markerStateDao(), db.profileDataDao()))),
        ArrangeRepository(holder, db.baseDao()), ParentalLockRepository(settings, db.markerPairDao()),
    )

    // A new PIN is saved only when the confirmation repeats it; the PIN prompt then opens the
    // protected action for that PIN alone and keeps the prompt with an error for any other.
    @Test
    fun aConfirmedPinIsSavedAndThenOpensTheProtectedActionAlone() {
        // Registered in store so close clears it along with the rest.
        val viewModel = dashboardViewModel(context, db, settings).also { store.put("dashboard", it) }
        // This collector stands in for a screen observing accountState, and Unconfined starts it
        // at once on this thread; it is cancelled at the end of the test.
        val screen = CoroutineScope(Dispatchers.Unconfined).launch { viewModel.accountState.collect {} }
        val status: MutableState<Any?> = mutableStateOf(null)
        val link = Link()

        // Case 2 with a pending 2468: the entry 2486 differs, so status goes back to a set-new
        // state carrying the mismatch message and Link receives nothing.
        handler(link, PinConfirmNewState("2468"), viewModel, status, 2).invoke("2486")
        assertEquals(PinSetNewState("PINs didn't match \u2014 start over"), status.value)
        assertTrue(link.received.isEmpty())

        // A matching entry does not save by itself; it hands Link a lambda, and only running it
        // starts the save that settle then waits for through parentalPinHash.
        handler(link, PinConfirmNewState("2468"), viewModel, status, 2).invoke("2468")
        @Suppress("UNCHECKED_CAST")
        (link.received.single() as () -> Unit).invoke()
        settle { viewModel.accountState.value.parentalPinHash != null }

        var opened = false
        val prompt = PinVerify("Parental control", null) { opened = true }
        link.received.clear()
        // Case 1 checks 1357 against the saved 2468: status gets the same prompt copied with an
        // error, so the prompt stays open, and Link receives nothing.
        handler(link, viewModel, prompt, status, 1).invoke("1357")
        assertEquals(prompt.withError("Wrong PIN \u2014 try again"), status.value)
        assertTrue(link.received.isEmpty())

        // The right PIN again yields a lambda through Link, and the prompt's callback runs only
        // when that lambda is invoked.
        handler(link, viewModel, prompt, status, 1).invoke("2468")
        @Suppress("UNCHECKED_CAST")
        (link.received.single() as () -> Unit).invoke()
        assertTrue(opened)
        screen.cancel()
    }

    // "Try again" on the login error signs in again with the fields as typed (a blank password is
    // refused before any server is asked); any other action only takes the error away.
    @Test
    fun theLoginErrorRetriesWithTheTypedFieldsAndOtherwiseOnlyCloses() {
        val playlists = TestPlaylists.repository(context, db)
        val config = NetworkConfig()
        val cache = PlaylistHostCache(context, null, playlists, Json)
        // Built from real collaborators; the ServerManager is a Lazy that throws if fetched, so
        // any path reaching a server switch fails this test loudly.
        val viewModel = PlaylistViewModel(
            playlists, PlaylistSyncController(playlists, PlaylistStateBus()),
            HostResolver(ApiFactory(http, Json), http, ErrorReporter(context)), cache,
            ServerResolver(
                cache, ServerHealthChecker(http, Json, config),
                RelayController(null, V2RayRelay(context, config), settings, DeviceIdProvider(context), playlists,
                    dagger.Lazy<ServerManager> { error("no server switch in this test") }, http),
                config,
            ),
            PlaylistFiles(context),
        ).also { store.put("login", it) }
        val name = mutableStateOf("My line")
        val user = mutableStateOf("demo")
        // A single space: not empty, yet holding no visible character.
        val password = mutableStateOf(" ")

        // Case 3 with TRY_AGAIN: the sign-in attempt is launched, and settle waits until uiState
        // reaches ErrorState.
        handler(viewModel, user, password, name, 3).invoke(ErrorAction.TRY_AGAIN)
        settle { viewModel.uiState.value is ErrorState }
        assertTrue(viewModel.uiState.value is ErrorState)

        // CLOSE is checked with no settle before it, so uiState is already IdleState when invoke
        // returns.
        handler(viewModel, user, password, name, 3).invoke(ErrorAction.CLOSE)
        assertEquals(IdleState, viewModel.uiState.value)
    }

    // A locked category of the channel picker opens only with the parental PIN, and stays open for
    // the session; a wrong PIN leaves it locked and says so.
    @Test
    fun aLockedCategoryOpensOnlyWithTheParentalPin() {
        // Saves the lowercase hex SHA-256 of 4321, two hex digits per byte, as the stored parental
        // PIN hash that entries are checked against.
        val hash = MessageDigest.getInstance("SHA-256").digest("4321".toByteArray()).joinToString("") { "%02x".format(it) }
        runBlocking { settings.saveStringS(hash) }
        val holder = ProfileStateHolder(ProfileRepository(context), db.markerStateDao())
        val playlists = TestPlaylists.repository(context, db)
        val channels = channels(holder)
        val epg = EpgRefreshRepository(db.markerBatchDao(), db.channelDao(), http, db,
            EpgSourceManager(context, null, dagger.Lazy<PlaylistHostCache> { error("no host cache") }))
        // settle waits until sessionState carries that hash, so the entries below are compared
        // with the saved PIN and not with an empty session.
        val viewModel = PlayerViewModel(playlists, channels, epg, PlayerTestParts(context, db, playlists, settings).playbackFactory(),
            UiSettingsStore(context, holder), settings).also { store.put("multiview", it) }
        settle { viewModel.sessionState.value?.parentalPinHash != null }

        // Marked locked; its id "7" is what unlockedCategoryIds records.
        val sports = Category("7", "Sports", isLocked = true)
        val pending: MutableState<Any?> = mutableStateOf(sports)
        val error: MutableState<Any?> = mutableStateOf(null)
        // Case 22 with the wrong 1234: the message goes to error, pending still holds the category
        // and nothing is unlocked.
        handler(viewModel, sports, error, pending, 22).invoke("1234")
        assertEquals("Wrong PIN \u2014 try again", error.value)
        assertEquals(sports, pending.value)
        assertTrue(viewModel.unlockedCategoryIds.value.isEmpty())

        // The right PIN clears pending, which closes the prompt, and unlocks "7" before invoke
        // returns, since nothing is settled before the checks.
        handler(viewModel, sports, error, pending, 22).invoke("4321")
        assertNull(pending.value)
        assertEquals(setOf("7"), viewModel.unlockedCategoryIds.value)

        // The category list's prompt also selects the category it opened.
        val selected: MutableState<Any?> = mutableStateOf(null)
        val prompt: MutableState<Any?> = mutableStateOf("9")
        // Case 7 takes the bare id "9"; 0000 leaves it locked.
        handler(viewModel, "9", prompt, selected, 7).invoke("0000")
        assertFalse("9" in viewModel.unlockedCategoryIds.value)
        // With 4321, "9" joins "7" rather than replacing it, so unlocks build up over the session,
        // and selected receives the id that was opened.
        handler(viewModel, "9", prompt, selected, 7).invoke("4321")
        assertEquals("9", selected.value)
        assertNull(prompt.value)
        assertEquals(setOf("7", "9"), viewModel.unlockedCategoryIds.value)
    }

    // Picking a reminder time on an event page that has no event reports that no reminder was set,
    // runs nothing else and closes the choice.
    @Test
    fun aReminderPickedForAMissingEventSaysItWasNotSet() {
        // The only queued response is a 404, so the lookup for the event "gone" fails.
        server.enqueue(MockResponse().setResponseCode(404))
        val holder = ProfileStateHolder(ProfileRepository(context), db.markerStateDao())
        val channels = channels(holder)
        // eventId comes from SavedStateHandle, as navigation would supply it.
        val viewModel = AnnouncementViewModel(
            SavedStateHandle(mapOf("eventId" to "gone")),
            AnnouncementRepository(BackendApis.create(server, AnnouncementApi::class.java), AnnouncementCache(context),
                AnnouncementParamsBuilder(DeviceIdProvider(context), TestPlaylists.hostCache(context, db))),
            ChannelMatcher(channels, settings), ReminderScheduler(context, ReminderStore(context)), channels,
        ).also { store.put("event", it) }
        var done = false
        val message: MutableState<Any?> = mutableStateOf(null)
        val open: MutableState<Any?> = mutableStateOf(true)

        // Case 6 picks option 1. Nothing is settled before the checks, so the failed lookup has
        // already set the message and closed the choice when invoke returns.
        handler(viewModel, { done = true }, open, message, 6).invoke(1)
        assertEquals("Could not set reminder", message.value)
        assertFalse(done)
        assertEquals(false, open.value)
    }
}
