/*
 * Checks that SettingsHolder writes the new-episode switch and the reminder lead through to
 * ReminderSettings. A full SeriesSync is built only because SettingsHolder takes one. The writes
 * finish asynchronously, so the test polls both preference flows and idles the main looper until
 * they match or ten seconds pass, then asserts.
 */
package alerts.reminder

import android.app.Application
import android.os.Looper
import app.device.DeviceInfo2
import app.player2.ReminderStore
import app.xtream.ApiFactory
import com.telvivik.player.data.TestPlaylists
import com.telvivik.player.data.arrange.ArrangeRepository
import com.telvivik.player.data.hide.HiddenChannelRepository
import com.telvivik.player.data.hide.KidsDataLoader
import com.telvivik.player.data.parental.ParentalLockRepository
import com.telvivik.player.data.profile.ProfileRepository
import com.telvivik.player.data.profile.ProfileRepository3
import com.telvivik.player.data.profile.ProfileStateHolder
import com.telvivik.player.data.repository.ChannelRepository
import com.telvivik.player.data.repository.ContentRepository
import com.telvivik.player.data.repository.EpisodeRepository
import com.telvivik.player.data.settings.SettingsRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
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
class SettingsHolderTest {
    private val context = RuntimeEnvironment.getApplication()
    private val db = testDatabase(context, mainThreadQueries = true)

    /**
     * One instance is used by the holder, the polling loop and the cleanup, so all three read and
     * write the same keys.
     */
    private val settings = ReminderSettings(context)

    // The alert prefs store outlives the test; other tests expect these keys unset.
    @After fun close() = runBlocking {
        settings.editPreferences { it.remove(settings.newEpisodeAlertsKey); it.remove(settings.leadKey) }
        db.close()
    }

    // The alert switch and the reminder lead set on the alert settings screen reach the alert prefs.
    @Test
    fun alertSwitchAndLeadAreStored() = runBlocking {
        val http = OkHttpClient()
        val api = ApiFactory(http, Json { ignoreUnknownKeys = true })
        val holder = ProfileStateHolder(ProfileRepository(context), db.markerStateDao())
        val playlists = TestPlaylists.repository(context, db)
        val hidden = HiddenChannelRepository(db, db.channelDao(), db.daoMarkerB(), db.profileDataDao(),
            KidsDataLoader(db.daoMarkerB(), db.markerStateDao(), db.profileDataDao()))
        val channels = ChannelRepository(
            db.channelDao(), db.markerPairDao(), ProfileRepository3(db, db.profileDataDao(), db.markerStateDao(), holder, hidden),
            ArrangeRepository(holder, db.baseDao()), ParentalLockRepository(SettingsRepository(context, DeviceInfo2(context)), db.markerPairDao()),
        )
        val sync = SeriesSync(
            context, holder, ContentRepository(playlists, api, db.channelDao(), db.markerDao(), db.daoMarkerB(), holder), channels,
            EpisodeRepository(playlists, api), WatchProgressStore(context), settings, AlertStore(), ReminderNotifier(context),
        )
        // Given a fresh ReminderStore; only the settings path is checked here.
        val viewModel = SettingsHolder(ReminderStore(context), settings, sync)

        viewModel.setNewEpisodes(false)
        viewModel.setLeadMinutes(15)
        val deadline = System.currentTimeMillis() + 10_000
        // The loop keeps going while either value is not yet stored. Each pass runs pending
        // main-looper tasks, then sleeps 20 ms. If the 10 s deadline passes, the asserts below
        // report the values actually stored.
        while ((settings.newEpisodeAlertsFlow.first() != false || settings.leadMinutesFlow.first() != 15) &&
            System.currentTimeMillis() < deadline) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        assertEquals(false, settings.newEpisodeAlertsFlow.first())
        assertEquals(15, settings.leadMinutesFlow.first())
    }
}
