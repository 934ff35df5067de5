/*
 * Tests how a profile is chosen. ProfileViewModel.fetchProfile decides between going straight into
 * a profile and showing the picker. ProfileHolder checks PINs, exposes the parental lock and
 * switches profiles. The profile classes are wired by hand over a named Room database file. Both
 * preference stores are cleared before each test, and the view model store and database are closed
 * after it.
 */
package app.profile.ui

import android.app.Application
import testsupport.opened
import android.os.Looper
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.room.Room
import app.device.DeviceInfo2
import app.player2.QueueState
import app.player2.StateHolder
import com.telvivik.player.data.arrange.ChannelArranger
import com.telvivik.player.data.catchup.CurrentCatchupHolder
import com.telvivik.player.data.hide.HiddenChannelRepository
import com.telvivik.player.data.hide.KidsDataLoader
import com.telvivik.player.data.home.HomeSnapshotRepository
import com.telvivik.player.data.local.TelviVikDatabase
import com.telvivik.player.data.local.entity.PlaylistEntity
import com.telvivik.player.data.local.entity.PlaylistProfileViewEntity
import com.telvivik.player.data.playlist.PlaylistVersionTracker
import com.telvivik.player.data.profile.DirectProfileSelection
import com.telvivik.player.data.profile.PickerProfileSelection
import com.telvivik.player.data.profile.ProfileMaterializer
import com.telvivik.player.data.profile.ProfileRepository
import com.telvivik.player.data.profile.ProfileRepository2
import com.telvivik.player.data.profile.ProfileRole
import com.telvivik.player.data.profile.ProfileStateHolder
import com.telvivik.player.data.profile.ProfileSwitcher
import com.telvivik.player.data.profile.profilePrefsStore
import com.telvivik.player.data.settings.SettingsRepository
import com.telvivik.player.data.settings.dataStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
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

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProfilePickerTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * A file-backed database under the name "telvivik.db" on the test application's context,
     * unlike the testDatabase helper used elsewhere.
     */
    private val db = Room.databaseBuilder(context, TelviVikDatabase::class.java, "telvivik.db").build().opened()
    private val rules = db.daoMarkerB()
    private val kids = KidsDataLoader(rules, db.markerStateDao(), db.profileDataDao())
    private val engine = HiddenChannelRepository(db, db.channelDao(), rules, db.profileDataDao(), kids)
    private val prefs = ProfileRepository(context)
    private val holder = ProfileStateHolder(prefs, db.markerStateDao())
    private val arranger = ChannelArranger(db, db.channelDao(), db.baseDao(), db.profileDataDao(), engine, holder)
    private val materializer = ProfileMaterializer(db.profileDataDao(), db.markerStateDao(), holder, kids, engine, arranger)
    private val switcher = ProfileSwitcher(
        db, db.profileDataDao(), db.markerStateDao(), db.channelDao(), prefs, materializer, engine, PlaylistVersionTracker(),
        HomeSnapshotRepository(context), QueueState(), StateHolder(), CurrentCatchupHolder(),
    )
    private val settings = SettingsRepository(context, DeviceInfo2(context))
    private val repository = ProfileRepository2(
        db, db.markerStateDao(), db.profileDataDao(), rules, db.baseDao(), db.markerDao(), prefs, holder, switcher,
        settings, emptySet(),
    )
    private val store = ViewModelStore()

    @Before
    fun clearPrefs() = runBlocking {
        context.profilePrefsStore.edit { it.clear() }
        context.dataStore.edit { it.clear() }
        Unit
    }

    @After
    fun close() {
        // The store is cleared first, which cancels the picker's scope before the database it uses
        // is closed.
        store.clear()
        db.close()
    }

    /** The picker view model, kept in [store] so its scope is cancelled after the test. */
    private fun picker() =
        ViewModelProvider.create(store, viewModelFactory { initializer { ProfileHolder(holder, repository, switcher) } })[ProfileHolder::class.java]

    /** Runs the main looper (the view model's scope) until [done] holds, for at most five seconds. */
    private fun awaitMain(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun theGateRepairsAnInterruptedSwitchThenAsksWhoIsWatching() = runBlocking {
        val viewModel = ProfileViewModel(holder, repository, switcher)
        repository.createProfile("Main", "gold", false)
        // With a single profile, fetchProfile goes straight to profile 1 without the picker.
        assertEquals(DirectProfileSelection(1L, false), viewModel.fetchProfile())
        val playlist = db.contractDao().insert(PlaylistEntity(name = "A", type = "M3U", url = "u1", isActive = true))
        // A LIVE view row for the playlist, owned by -1 rather than a real profile. After
        // fetchProfile this row is expected to belong to profile 1.
        db.profileDataDao().upsertPlaylistProfileView(PlaylistProfileViewEntity(playlist, "LIVE", -1))
        repository.createProfile("Kids", "red", true)

        // A second profile now exists, so the picker is shown.
        assertEquals(PickerProfileSelection.INSTANCE, viewModel.fetchProfile())
        assertEquals(1L, db.profileDataDao().getProfileIdsForPlaylistKind(playlist, "LIVE"))
    }

    @Test
    fun aNewProfileIsListedAndItsPinAskedBeforeTheSwitch() = runBlocking {
        repository.createProfile("Main", "gold", false)
        val picker = picker()
        // createProfile returns a Result, and getOrThrow gives the new profile's id.
        val id = repository.createProfile("Anna", "blue", false).getOrThrow()
        repository.setProfilePin(id, "4321")
        val anna = repository.profiles.first().single { it.id == id }

        // verify must reject a wrong PIN and accept the one just set. select then makes Anna the
        // active profile.
        assertFalse(picker.verify(anna, ProfileRole.PROFILE, "1234"))
        assertTrue(picker.verify(anna, ProfileRole.PROFILE, "4321"))
        picker.select(anna)
        assertEquals(id, prefs.activeId.first())
    }

    @Test
    fun theTvPickerSeesTheParentalLockAndSwitchesOnlyToAGivenProfile() = runBlocking {
        repository.createProfile("Main", "gold", false)
        val id = repository.createProfile("Anna", "blue", false).getOrThrow()
        // Turns the parental lock on with a stored hash. lockState is expected to report the pair
        // (enabled, hash).
        settings.save(settings.getSettings().first().copy(parentalEnabled = true, parentalPinHash = "ab12"))
        val picker = picker()

        // lockState is filled in on the main looper, so the test idles it until the enabled flag
        // turns true.
        awaitMain { picker.lockState.value.first }
        assertEquals(true to "ab12", picker.lockState.value)
        // A null id (no profile picked) leaves the profile in use.
        picker.selectProfile(null)
        // Profile 1 is still active.
        assertEquals(1L, prefs.activeId.first())
        picker.selectProfile(id)
        // The switch to a given id finishes on the main looper, so the test waits until the stored
        // active id changes.
        awaitMain { runBlocking { prefs.activeId.first() } == id }
        assertEquals(id, prefs.activeId.first())
    }
}
