/*
 * Checks that ChannelSubstitutor keeps the requested channel when no swap applies. It wires a real
 * ChannelRepository over an empty database, with profile, hide, arrange and parental-lock
 * repositories, so findSubstitute runs its real lookup path. The shared DeviceCapabilities object
 * is changed between calls to set the display size the substitutor reads.
 */
package com.telvivik.player.data.metadata

import android.app.Application
import testsupport.opened
import androidx.room.Room
import app.data.model.Channel
import app.device.DeviceCapabilities
import app.device.DeviceInfo2
import app.device.ImageSize
import com.telvivik.player.data.arrange.ArrangeRepository
import com.telvivik.player.data.hide.HiddenChannelRepository
import com.telvivik.player.data.hide.KidsDataLoader
import com.telvivik.player.data.local.TelviVikDatabase
import com.telvivik.player.data.parental.ParentalLockRepository
import com.telvivik.player.data.profile.ProfileRepository
import com.telvivik.player.data.profile.ProfileRepository3
import com.telvivik.player.data.profile.ProfileStateHolder
import com.telvivik.player.data.repository.ChannelRepository
import com.telvivik.player.data.settings.SettingsRepository
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChannelSubstitutorTest {
    private val context = RuntimeEnvironment.getApplication()
    private val db = Room.databaseBuilder(context, TelviVikDatabase::class.java, "telvivik.db").build().opened()
    private val profiles = ProfileStateHolder(ProfileRepository(context), db.markerStateDao())
    /**
     * HiddenChannelRepository and KidsDataLoader share the same hide-rule and profile DAOs, so
     * every layer reads one database.
     */
    private val engine = HiddenChannelRepository(db, db.channelDao(), db.daoMarkerB(), db.profileDataDao(),
        KidsDataLoader(db.daoMarkerB(), db.markerStateDao(), db.profileDataDao()))
    private val channels = ChannelRepository(
        db.channelDao(), db.markerPairDao(),
        ProfileRepository3(db, db.profileDataDao(), db.markerStateDao(), profiles, engine),
        ArrangeRepository(profiles, db.baseDao()),
        ParentalLockRepository(SettingsRepository(context, DeviceInfo2(context)), db.markerPairDao()),
    )
    /**
     * No display size is set at first, so the first check covers an unknown display.
     */
    private val capabilities = DeviceCapabilities()
    private val substitutor = ChannelSubstitutor(channels, capabilities)
    /**
     * The channel's name and search name are both "Stub Sport", with no UHD marker in either.
     */
    private val channel = Channel("101", 1, 1, "Stub Sport", null, "s", null, "Sport", null, false, false, 0, "Stub Sport", null, 0)

    @After
    fun close() = db.close()

    @Test
    fun theChannelIsKeptWhenTheDisplayIsUnknownOr4kOrTheNameIsNotUhd() = runBlocking {
        // With the display size unknown, the channel comes back with the flag false.
        assertEquals(ChannelChoice(channel, false), substitutor.findSubstitute(channel, 1))
        // A 3840×2160 display can show the channel as it is, so it is kept.
        capabilities.currentSize.value = ImageSize(3840, 2160)
        assertEquals(ChannelChoice(channel, false), substitutor.findSubstitute(channel, 1))
        // At 1920×1080 the channel is still kept, because its name does not mark it as UHD.
        capabilities.currentSize.value = ImageSize(1920, 1080)
        assertEquals(ChannelChoice(channel, false), substitutor.findSubstitute(channel, 1))
    }
}
