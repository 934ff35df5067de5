package app.profile.ui

import android.app.Application
import androidx.datastore.preferences.core.edit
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
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProfilePickerTest {
    private val context = RuntimeEnvironment.getApplication()
    private val db = Room.databaseBuilder(context, TelviVikDatabase::class.java, "telvivik.db").build()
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
    private val repository = ProfileRepository2(
        db, db.markerStateDao(), db.profileDataDao(), rules, db.baseDao(), db.markerDao(), prefs, holder, switcher,
        SettingsRepository(context, DeviceInfo2(context)), emptySet(),
    )

    @Before
    fun clearPrefs() = runBlocking {
        context.profilePrefsStore.edit { it.clear() }
        context.dataStore.edit { it.clear() }
        Unit
    }

    @After
    fun close() = db.close()

    @Test
    fun theGateRepairsAnInterruptedSwitchThenAsksWhoIsWatching() = runBlocking {
        val viewModel = ProfileViewModel(holder, repository, switcher)
        repository.createProfile("Main", "gold", false)
        assertEquals(DirectProfileSelection(1L, false), viewModel.fetchProfile())
        val playlist = db.contractDao().insert(PlaylistEntity(name = "A", type = "M3U", url = "u1", isActive = true))
        db.profileDataDao().upsertPlaylistProfileView(PlaylistProfileViewEntity(playlist, "LIVE", -1))
        repository.createProfile("Kids", "red", true)

        assertEquals(PickerProfileSelection.INSTANCE, viewModel.fetchProfile())
        assertEquals(1L, db.profileDataDao().getProfileIdsForPlaylistKind(playlist, "LIVE"))
    }

    @Test
    fun aNewProfileIsListedAndItsPinAskedBeforeTheSwitch() = runBlocking {
        repository.createProfile("Main", "gold", false)
        val picker = ProfileHolder(holder, repository, switcher)
        val id = repository.createProfile("Anna", "blue", false).getOrThrow()
        repository.setProfilePin(id, "4321")
        val anna = repository.profiles.first().single { it.id == id }

        assertFalse(picker.verify(anna, ProfileRole.PROFILE, "1234"))
        assertTrue(picker.verify(anna, ProfileRole.PROFILE, "4321"))
        picker.select(anna)
        assertEquals(id, prefs.activeId.first())
    }
}
