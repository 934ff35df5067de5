/*
 * Checks the rules ProfileRepository2 keeps for creating, protecting, choosing and deleting
 * profiles, over a file-backed Room database and the app's DataStore preferences. The repository
 * is built on the same service chain the app uses, ending in ProfileSwitcher, since profile
 * changes reach favourites, hidden rules and arranged rows. clearPrefs wipes both preference
 * stores before each test, so the active profile, the admin PIN and the ask-who-is-watching choice
 * start from their defaults.
 */
package com.telvivik.player.data.profile

import android.app.Application
import testsupport.opened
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
import com.telvivik.player.data.playlist.PlaylistVersionTracker
import com.telvivik.player.data.settings.SettingsRepository
import com.telvivik.player.data.settings.dataStore
import java.security.MessageDigest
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
class ProfileRepository2Test {
    private val context = RuntimeEnvironment.getApplication()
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
        db, db.markerStateDao(), db.profileDataDao(), rules, db.baseDao(), db.markerDao(), prefs, holder, switcher, settings, emptySet(),
    )

    /**
     * Lowercase hex of the SHA-256 digest of the PIN's bytes, the form in which the admin PIN is
     * saved below.
     */
    private fun sha(pin: String) = MessageDigest.getInstance("SHA-256").digest(pin.toByteArray()).joinToString("") { "%02x".format(it) }

    @Before
    fun clearPrefs() = runBlocking {
        context.profilePrefsStore.edit { it.clear() }
        context.dataStore.edit { it.clear() }
        Unit
    }

    @After
    fun close() = db.close()

    @Test
    fun aProfilePinIsAskedAndAWrongPinRefused() = runBlocking {
        repository.createProfile("Main", "gold", false)
        // The name is stored trimmed, and createProfile returns a Result holding the new id.
        val id = repository.createProfile("  Anna  ", "blue", false).getOrThrow()
        repository.setProfilePin(id, "1234")

        assertEquals("Anna", repository.getProfile(id)!!.name)
        assertTrue(repository.getProfile(id)!!.hasPin)
        // A profile with its own PIN asks for the profile-level PIN.
        assertEquals(ProfileRole.PROFILE, repository.getPinRequirement(id))
        assertFalse(repository.verifyProfilePin(id, "0000"))
        assertTrue(repository.verifyProfilePin(id, "1234"))
        // Parents open any locked profile with the admin PIN.
        settings.saveStringS(sha("9999"))
        assertTrue(repository.verifyProfilePin(id, "9999"))
    }

    @Test
    fun theGateAsksWhoIsWatchingOnlyWithSeveralProfiles() = runBlocking {
        repository.createProfile("Main", "gold", false)
        // With one profile the gate selects it directly, id 1, with the second flag false until
        // that profile has a PIN.
        assertEquals(DirectProfileSelection(1L, false), repository.getProfileGate())
        repository.createProfile("Kids", "red", true)
        // A second profile switches the gate to the picker.
        assertEquals(PickerProfileSelection.INSTANCE, repository.getProfileGate())
        // Turning the question off sends the gate straight to profile 1 again, now flagged because
        // it has a PIN.
        repository.setAskWhoIsWatching(false)
        repository.setProfilePin(1L, "1111")
        assertEquals(DirectProfileSelection(1L, true), repository.getProfileGate())
    }

    @Test
    fun theMainAndTheWatchingProfileAreNotDeleted() = runBlocking {
        repository.createProfile("Main", "gold", false)
        val other = repository.createProfile("Other", "red", false).getOrThrow()
        prefs.setActiveProfile(other)
        // Neither profile 1 nor the active profile can be deleted; both attempts return a failed
        // Result.
        assertTrue(repository.deleteProfile(1L).isFailure)
        assertTrue(repository.deleteProfile(other).isFailure)
        // Once another profile is active, the former one can be deleted, leaving only Main.
        prefs.setActiveProfile(1L)
        assertTrue(repository.deleteProfile(other).isSuccess)
        assertEquals(listOf("Main"), repository.profiles.first().map { it.name })
    }
}
