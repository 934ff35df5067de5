/*
 * Tests ProfileViewModel2, the form that creates or edits a profile, over a test database with the
 * profile and playlist repositories wired by hand. open builds the view model with an id in its
 * SavedStateHandle, where 0 opens an empty form, and waits until busyState is true. The test edits
 * the draft through draftFlow, saves with saveDraft and checks the stored profile, PIN and kids
 * flag through ProfileRepository2.
 */
package app.profile.ui

import android.app.Application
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
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testsupport.testDatabase

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProfileViewModel2Test {
    private val context = RuntimeEnvironment.getApplication()
    private val db = testDatabase(context)
    private val rules = db.daoMarkerB()
    private val kids = KidsDataLoader(rules, db.markerStateDao(), db.profileDataDao())
    private val hidden = HiddenChannelRepository(db, db.channelDao(), rules, db.profileDataDao(), kids)
    private val prefs = ProfileRepository(context)
    private val holder = ProfileStateHolder(prefs, db.markerStateDao())
    private val arranger = ChannelArranger(db, db.channelDao(), db.baseDao(), db.profileDataDao(), hidden, holder)
    private val materializer = ProfileMaterializer(db.profileDataDao(), db.markerStateDao(), holder, kids, hidden, arranger)
    private val switcher = ProfileSwitcher(
        db, db.profileDataDao(), db.markerStateDao(), db.channelDao(), prefs, materializer, hidden, PlaylistVersionTracker(),
        HomeSnapshotRepository(context), QueueState(), StateHolder(), CurrentCatchupHolder(),
    )
    private val settings = SettingsRepository(context, DeviceInfo2(context))
    private val profiles = ProfileRepository2(
        db, db.markerStateDao(), db.profileDataDao(), rules, db.baseDao(), db.markerDao(), prefs, holder, switcher, settings, emptySet(),
    )
    /**
     * PlaylistRepository needs an importer built from its own HTTP client, JSON parser and EPG
     * source, so it is assigned in init.
     */
    private val playlists: PlaylistRepository

    init {
        val http = OkHttpClient()
        val json = Json { ignoreUnknownKeys = true }
        val files = PlaylistFiles(context)
        // An EPG source that ignores refreshes and reports no current program.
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
    fun close() = db.close()

    private fun open(id: Long): ProfileViewModel2 {
        // The id is passed as a string under "id", and 0 opens the form for a new profile.
        val vm = ProfileViewModel2(SavedStateHandle(mapOf("id" to id.toString())), profiles, settings, holder, playlists)
        val until = System.currentTimeMillis() + 5000
        // The loop runs the main looper until busyState is true or five seconds pass. The
        // assertion below then fails the test if it never became true.
        while (!vm.busyState.value && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(vm.busyState.value)
        return vm
    }

    @Test
    fun aProfileIsCreatedWithItsPinAndEditedFromTheStore() = runBlocking {
        val create = open(0)
        assertTrue(create.isNewProfile())
        // A name of only spaces is rejected, and saveDraft returns false.
        create.draftFlow.value = create.draftFlow.value.copy(name = "  ")
        assertFalse(create.saveDraft())
        // With a name and a new PIN the save succeeds. The PIN must then verify with "1234" and
        // fail with "0000".
        create.draftFlow.value = create.draftFlow.value.copy(name = "Anna", newPin = "1234")
        assertTrue(create.saveDraft())
        val anna = profiles.getAllProfiles().single { it.name == "Anna" }
        assertTrue(profiles.verifyProfilePin(anna.id, "1234"))
        assertFalse(profiles.verifyProfilePin(anna.id, "0000"))

        // Opening Anna's id fills draftState from the store, with her name and hasPin set.
        val edit = open(anna.id)
        assertEquals("Anna", edit.draftState.value.name)
        assertTrue(edit.draftState.value.hasPin)
        // The kids flag, the new name and the PIN removal are all saved together in one saveDraft.
        edit.setKidsMode(true)
        edit.draftFlow.value = edit.draftFlow.value.copy(name = "Anna K", removePin = true)
        assertTrue(edit.saveDraft())
        val stored = profiles.getProfile(anna.id)!!
        assertEquals("Anna K", stored.name)
        assertTrue(stored.isKids)
        assertFalse(stored.hasPin)
    }
}
