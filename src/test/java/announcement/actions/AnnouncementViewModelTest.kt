/*
 * Drives the event-details view model and the channel matcher against a Robolectric database
 * seeded with playlists, categories and channels, with a MockWebServer answering the announcements
 * calls. The first test loads an event, checks how its broadcast channels match stored channels,
 * then sets a reminder and checks the posts that follow. The second test calls
 * ChannelMatcher.matchAll directly to pin the availability codes for a disabled playlist, a locked
 * category, an unmatched name and a declared key under the parental lock. Each test starts from
 * cleared announcement and settings DataStores.
 */
package announcement.actions

import android.app.Application
import android.os.Looper
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.SavedStateHandle
import app.announcement.ReminderOffset
import app.data.model.AppSettings
import app.device.DeviceInfo2
import app.reminder.ReminderScheduler
import app.reminder.ReminderStore
import com.telvivik.player.data.BackendApis
import com.telvivik.player.data.TestPlaylists
import com.telvivik.player.data.announcement.AnnouncementApi
import com.telvivik.player.data.announcement.AnnouncementCache
import com.telvivik.player.data.announcement.AnnouncementParamsBuilder
import com.telvivik.player.data.announcement.AnnouncementRepository
import com.telvivik.player.data.announcement.ChannelMatcher
import com.telvivik.player.data.announcement.announcementStore
import com.telvivik.player.data.arrange.ArrangeRepository
import com.telvivik.player.data.hide.HiddenChannelRepository
import com.telvivik.player.data.hide.KidsDataLoader
import com.telvivik.player.data.local.entity.CategoryEntity
import com.telvivik.player.data.local.entity.ChannelEntity
import com.telvivik.player.data.local.entity.PlaylistEntity
import com.telvivik.player.data.parental.ParentalLockRepository
import com.telvivik.player.data.profile.ProfileRepository
import com.telvivik.player.data.profile.ProfileRepository3
import com.telvivik.player.data.profile.ProfileStateHolder
import com.telvivik.player.data.repository.ChannelRepository
import com.telvivik.player.data.settings.SettingsRepository
import com.telvivik.player.data.settings.dataStore
import device.DeviceIdProvider
import java.time.Instant
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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
class AnnouncementViewModelTest {
    private val server = MockWebServer()
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Main-thread queries are allowed so DAO calls made while the main looper is idled do not
     * throw.
     */
    private val db = testDatabase(context, mainThreadQueries = true)
    private val settings = SettingsRepository(context, DeviceInfo2(context))
    private val profiles = ProfileStateHolder(ProfileRepository(context), db.markerStateDao())
    /**
     * Built from real DAOs, with the profile, hidden-channel, arrange and parental-lock layers all
     * reading the same test database, so matching sees exactly the rows that channels() inserts.
     */
    private val channels = ChannelRepository(
        db.channelDao(), db.markerPairDao(),
        ProfileRepository3(db, db.profileDataDao(), db.markerStateDao(), profiles,
            HiddenChannelRepository(db, db.channelDao(), db.daoMarkerB(), db.profileDataDao(),
                KidsDataLoader(db.daoMarkerB(), db.markerStateDao(), db.profileDataDao()))),
        ArrangeRepository(profiles, db.baseDao()),
        ParentalLockRepository(settings, db.markerPairDao()),
    )
    /**
     * Shares settings with the parental-lock repository, so saving AppSettings in a test changes
     * what both of them see.
     */
    private val matcher = ChannelMatcher(channels, settings)
    private val repository = AnnouncementRepository(
        BackendApis.create(server, AnnouncementApi::class.java), AnnouncementCache(context),
        AnnouncementParamsBuilder(DeviceIdProvider(context), TestPlaylists.hostCache(context, db)),
    )

    @Before fun clear() = runBlocking {
        context.announcementStore.edit { it.clear() }
        context.dataStore.edit { it.clear() }
        Unit
    }
    @After fun stop() { server.shutdown(); db.close() }

    /**
     * Polls until the condition holds or ten seconds pass, idling the main looper between checks
     * so that work posted there can run. On timeout it returns without error, and the assertions
     * that follow fail.
     */
    private fun settle(until: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!until() && System.currentTimeMillis() < deadline) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
    }

    /** An active playlist with "Sky Sports Main Event HD" (Sports) and "Adult One" (locked category); a disabled one with "Arena Extra". */
    private fun channels() = runBlocking {
        // insert returns the new row id, which becomes the prefix of each channel uid; for
        // example, uid "1:11" when active is 1.
        val active = db.contractDao().insert(PlaylistEntity(name = "A", type = "M3U", url = "u", isActive = true))
        val disabled = db.contractDao().insert(PlaylistEntity(name = "B", type = "M3U", url = "v", isActive = false))
        // Only the active playlist gets categories. Adult is locked, which matters only once the
        // parental lock is enabled.
        db.markerPairDao().upsertCategories(listOf(CategoryEntity(active, "1", "Sports"), CategoryEntity(active, "2", "Adult", isLocked = true)))
        db.channelDao().upsertAll(listOf(
            ChannelEntity(uid = "$active:11", playlistId = active, streamId = "11", name = "Sky Sports Main Event HD", streamUrl = "s", categoryName = "Sports", sortIndex = 0),
            ChannelEntity(uid = "$active:12", playlistId = active, streamId = "12", name = "Adult One", streamUrl = "a", categoryName = "Adult", sortIndex = 1),
            ChannelEntity(uid = "$disabled:13", playlistId = disabled, streamId = "13", name = "Arena Extra", streamUrl = "x", sortIndex = 0),
        ), 50)
        active
    }

    /**
     * Builds a broadcast channel that carries only a name. Its two nulls leave no declared channel
     * or playlist key, so matching has to go by the name alone.
     */
    private fun broadcast(name: String) = app.announcement.AnnouncementBroadcastChannel(name, "", "", "", "", "", null, null, 0, false)

    @Test
    fun eventDetailsShowMatchedChannelsAndAReminderIsSet() {
        val active = channels()
        // The event is set 86 400 seconds (one day) ahead, so a fifteen-minute reminder still
        // falls in the future.
        val start = Instant.now().plusSeconds(86_400).toString()
        // This first response answers the event fetch. The first channel name reorders the words
        // of "Sky Sports Main Event HD" and drops "HD", and the second name matches nothing.
        server.enqueue(MockResponse().setBody("""{"id":"ev1","title":"T","message":"M","type":"PPV_EVENT",
            "event":{"eventId":"ev1","eventTitle":"Final","eventDateTime":"$start","reminderEnabled":true,
            "broadcastChannels":[{"channelName":"Main Event Sky Sports"},{"channelName":"Nowhere Channel"}]}}"""))
        // Two plain acknowledgements serve the later posts: the details-opened event and the
        // reminder-set event.
        repeat(2) { server.enqueue(MockResponse().setBody("""{"ok":true}""")) }

        // The eventId in saved state is what the view model fetches, as the request-path check
        // below shows.
        val viewModel = AnnouncementViewModel(SavedStateHandle(mapOf("eventId" to "ev1")), repository, matcher,
            ReminderScheduler(context, ReminderStore(context)), channels)
        settle { viewModel.uiStateFlow.value.announcement != null }
        val state = viewModel.uiStateFlow.value
        assertEquals("/service/api/app/events/ev1", server.takeRequest().path)
        // The reordered name still resolves to channel 11 of the active playlist, and the
        // unmatched name gets no uid.
        assertEquals(listOf("$active:11", null), state.channels.map { it.matchedUid })
        // 1 is the matched, available channel; 4 is what a name that matches no stored channel
        // gets.
        assertEquals(listOf(1, 4), state.channels.map { it.availability })
        // The details-opened post goes out after the event loads, so the test waits for the second
        // request before reading it.
        settle { server.requestCount >= 2 }
        assertTrue(server.takeRequest().body.readUtf8().contains("EVENT_DETAILS_OPENED"))

        var result: Boolean? = null
        // The callback result is cast to Boolean. True, together with reminderSet, means the
        // reminder was scheduled.
        viewModel.handleSelection(ReminderOffset.FIFTEEN_MINUTES) { result = it as Boolean; Unit }
        // Waiting for a third request covers the REMINDER_SET post, which can arrive after the
        // callback fires.
        settle { result != null && server.requestCount >= 3 }
        assertEquals(true, result)
        assertTrue(viewModel.uiStateFlow.value.reminderSet)
        assertTrue(server.takeRequest().body.readUtf8().contains("REMINDER_SET"))
    }

    @Test
    fun matchRulesForDisabledPlaylistsAndLockedCategories() = runBlocking {
        val active = channels()
        // Three name-only broadcasts: one stored only in the disabled playlist, one in the locked
        // category, and one with no stored channel.
        val resolved = matcher.matchAll(listOf(broadcast("Arena Extra"), broadcast("Adult One"), broadcast("HD TV")))
        // Only in a disabled playlist: reported as such, with no key.
        assertEquals(3, resolved[0].availability)
        // Without the parental lock the locked category's channel is available.
        assertEquals(1, resolved[1].availability)
        // Sharing only the word "HD" with a stored name is not enough for a match, so this gets 4.
        assertEquals(4, resolved[2].availability)

        // With the lock on, a declared playlist/channel key finds the channel, reported locked without its key.
        settings.save(AppSettings(parentalEnabled = true, hideLockedContent = true))
        // The name matches nothing, so only the declared channel id "12" and the active playlist
        // id can lead to the locked Adult One channel.
        val declared = app.announcement.AnnouncementBroadcastChannel("Other name", "", "", "", "", "", "12", "$active", 0, false)
        val locked = matcher.matchAll(listOf(declared)).single()
        assertEquals(2, locked.availability)
        assertNull(locked.matchedUid)
        assertEquals("12", locked.matchedChannelId)
    }
}
