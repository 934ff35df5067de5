/*
 * Exercises the profile edit screen rendered by renderScreen over ProfileViewModel2, first for a
 * new profile and then for the saved one. The fields and init block wire the real profile,
 * hidden-channel, arranging and playlist repositories onto one Robolectric database, in dependency
 * order: kids and hidden feed the arranger, the materializer needs all three, the switcher needs
 * the materializer, and ProfileRepository2 needs the switcher. Each profile id gets its own view
 * model in the shared store. The composed screen reads whichever one the test places in a Compose
 * state, so switching profiles needs no second setContent.
 */
package app.ui.layout

import android.app.Application
import testsupport.closeWhenIdle
import testsupport.testDatabase
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.data.repository.HistoryRepository
import app.device.DeviceInfo2
import app.player2.QueueState
import app.player2.StateHolder
import app.xtream.ApiFactory
import com.telvivik.player.data.arrange.ChannelArranger
import com.telvivik.player.data.catchup.CurrentCatchupHolder
import com.telvivik.player.data.hide.HiddenChannelRepository
import com.telvivik.player.data.hide.KidsDataLoader
import com.telvivik.player.data.home.HomeSnapshotRepository
import com.telvivik.player.data.local.TelviVikDatabase
import com.telvivik.player.data.playlist.LeftoverCleaner
import com.telvivik.player.data.playlist.PlaylistFiles
import com.telvivik.player.data.playlist.PlaylistImporter
import com.telvivik.player.data.playlist.PlaylistStateBus
import com.telvivik.player.data.playlist.PlaylistVersionTracker
import com.telvivik.player.data.profile.ProfileMaterializer
import com.telvivik.player.data.profile.ProfileRepository
import com.telvivik.player.data.profile.ProfileRepository2
import com.telvivik.player.data.profile.ProfileStateHolder
import com.telvivik.player.data.profile.ProfileSwitcher
import com.telvivik.player.data.repository.PlaylistRepository
import com.telvivik.player.data.settings.SettingsRepository
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextReplacement
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.profile.ui.ProfileViewModel2
import com.telvivik.player.data.local.entity.PlaylistEntity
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

/** The profile edit route's screen (CursorUtil.renderScreen) over ProfileViewModel2. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProfileEditScreenTest {
    @get:Rule
    val compose = createComposeRule()

    private val store = ViewModelStore()
    private val context = RuntimeEnvironment.getApplication()
    private val db = testDatabase(context)
    /**
     * Passed to KidsDataLoader, HiddenChannelRepository and ProfileRepository2 alike.
     */
    private val rules = db.daoMarkerB()
    private val kids = KidsDataLoader(rules, db.markerStateDao(), db.profileDataDao())
    private val hidden = HiddenChannelRepository(db, db.channelDao(), rules, db.profileDataDao(), kids)
    private val prefs = ProfileRepository(context)
    private val holder = ProfileStateHolder(prefs, db.markerStateDao())
    private val arranger = ChannelArranger(db, db.channelDao(), db.baseDao(), db.profileDataDao(), hidden, holder)
    private val materializer = ProfileMaterializer(db.profileDataDao(), db.markerStateDao(), holder, kids, hidden, arranger)
    /**
     * The QueueState, StateHolder and CurrentCatchupHolder made here are used by nothing else in
     * this test.
     */
    private val switcher = ProfileSwitcher(
        db, db.profileDataDao(), db.markerStateDao(), db.channelDao(), prefs, materializer, hidden, PlaylistVersionTracker(),
        HomeSnapshotRepository(context), QueueState(), StateHolder(), CurrentCatchupHolder(),
    )
    private val settings = SettingsRepository(context, DeviceInfo2(context))
    private val profiles = ProfileRepository2(
        db, db.markerStateDao(), db.profileDataDao(), rules, db.baseDao(), db.markerDao(), prefs, holder, switcher, settings, emptySet(),
    )
    /**
     * Assigned in the init block, because the importer it needs is built from several local
     * helpers.
     */
    private val playlists: PlaylistRepository

    init {
        val http = OkHttpClient()
        val json = Json { ignoreUnknownKeys = true }
        val files = PlaylistFiles(context)
        // A guide stub: refresh does nothing and no current programme is ever found, so the
        // importer needs no network guide.
        val epg = object : HistoryRepository {
            override suspend fun refreshEpg(playlistId: Long, source: String) {}
            override suspend fun getCurrentProgram(playlistId: Long, currentTimeSeconds: Long, iptvChannelId: String) = null
        }
        val importer = PlaylistImporter(
            context, db, http, ApiFactory(http, json), json, db.channelDao(), db.markerPairDao(), db.contractDao(), epg,
            PlaylistStateBus(), materializer, PlaylistVersionTracker(), arranger, files,
        )
        playlists = PlaylistRepository(db.contractDao(), importer, hidden, arranger, db.profileDataDao(), LeftoverCleaner(context, db), files)
    }

    @After
    fun close() {
        store.clear()
        db.closeWhenIdle()
    }

    /**
     * Runs at least one round even when [done] already holds. With { false } it loops for the
     * whole twenty seconds, draining both sides before the next step.
     */
    private fun settle(done: () -> Boolean) {
        // The screen's own coroutines run on the compose test's dispatcher, the view model's on the main looper.
        val deadline = System.currentTimeMillis() + 20_000
        // Compose first, then the main looper, so work one side posts to the other is picked up on
        // the next round.
        do {
            compose.waitForIdle()
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        } while (!done() && System.currentTimeMillis() < deadline)
        compose.waitForIdle()
    }

    /**
     * Keyed by the id's string, so open(0) and open(bea.id) make separate view models in the same
     * store rather than returning the first. The SavedStateHandle carries the id as a string under
     * "id". It returns once busyState reads true or twenty seconds pass.
     */
    private fun open(id: Long): ProfileViewModel2 = ViewModelProvider(store, object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            ProfileViewModel2(SavedStateHandle(mapOf("id" to id.toString())), profiles, settings, holder, playlists) as T
    })[id.toString(), ProfileViewModel2::class.java].also { vm -> settle { vm.busyState.value } }

    @Test
    fun aNewProfileIsSavedWithItsPinAndASavedOneOpensAPlaylistsHiddenChannels() {
        // A playlist must exist so the saved profile's screen has "Home list" to click.
        val playlist = runBlocking { db.contractDao().insert(PlaylistEntity(name = "Home list", type = "M3U", url = "u1", isActive = true)) }
        // Id 0 opens the screen with no saved profile, for creating one.
        val create = open(0)
        val events = mutableListOf<String>()
        // Holding the view model in Compose state lets the later swap recompose the same content
        // against the other instance.
        val screen = androidx.compose.runtime.mutableStateOf(create)
        compose.setContent { renderScreen({ events += "back" }, { events += "hide $it" }, { events += "parental" }, screen.value) }

        // Saving with an empty name shows "Enter a name" and does not call back, which is why
        // events holds a single "back" after the second save.
        compose.onNodeWithText("Save").performSemanticsAction(SemanticsActions.OnClick)
        settle { false }
        compose.onNodeWithText("Enter a name").assertExists()
        // Matching the label together with a set-text action targets the field itself, not a
        // separate text node that only shows "Name".
        compose.onNode(hasText("Name") and hasSetTextAction()).performTextReplacement("Bea")
        // The letter in "12a34" does not reach the stored PIN: verification below succeeds with
        // "1234".
        compose.onNode(hasText("PIN lock") and hasSetTextAction()).performTextReplacement("12a34")
        compose.onNodeWithText("Save").performSemanticsAction(SemanticsActions.OnClick)
        settle { events.isNotEmpty() }
        assertEquals(listOf("back"), events)
        // single fails if no profile, or more than one, is named Bea, so a duplicate save would
        // show here.
        val bea = runBlocking { profiles.getAllProfiles().single { it.name == "Bea" } }
        assertTrue(runBlocking { profiles.verifyProfilePin(bea.id, "1234") })

        screen.value = open(bea.id)
        settle { false }
        // The playlist row passes its id to the hide callback; the parental entry calls its
        // callback with no argument.
        compose.onNodeWithText("Home list").performSemanticsAction(SemanticsActions.OnClick)
        compose.onNodeWithText("Parental controls").performSemanticsAction(SemanticsActions.OnClick)
        assertEquals(listOf("back", "hide $playlist", "parental"), events)
    }
}
