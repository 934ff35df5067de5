/*
 * Checks how PlaylistEditViewModel relinks a schedule. With no schedule selected, confirmRename
 * does nothing. With a RepairSchedule set in playlistState, it moves the recording to the chosen
 * channel and marks it SCHEDULED. It then posts "Schedule relinked to New" in pendingState and
 * clears the selection. The relinker and the channel repository are built over a test database,
 * wired by hand as the app's other tests do.
 */
package app.playlist.editor

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.device.DeviceInfo2
import com.telvivik.player.data.arrange.ArrangeRepository
import com.telvivik.player.data.hide.HiddenChannelRepository
import com.telvivik.player.data.hide.KidsDataLoader
import com.telvivik.player.data.parental.ParentalLockRepository
import com.telvivik.player.data.profile.ProfileRepository
import com.telvivik.player.data.profile.ProfileRepository3
import com.telvivik.player.data.profile.ProfileStateHolder
import com.telvivik.player.data.settings.SettingsRepository
import org.robolectric.RuntimeEnvironment
import com.telvivik.player.data.local.entity.ChannelEntity
import com.telvivik.player.data.local.entity.RecordingEntity
import com.telvivik.player.data.playlist.edit.RepairSchedule
import com.telvivik.player.data.playlist.edit.ScheduleRelinker
import com.telvivik.player.data.repository.ChannelRepository
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testsupport.testDatabase

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlaylistEditViewModelTest {
    private val db = testDatabase(ApplicationProvider.getApplicationContext())

    @After
    fun close() = db.close()

    @Test
    fun pickingAChannelRelinksTheSelectedSchedule() {
        // saveRecording is the block's last expression, so id is the stored recording's id. That
        // id is used for the RepairSchedule and for the final lookup.
        val id = runBlocking {
            // Playlist 5 has only the channel "5:new". The recording points at "5:old", which does
            // not exist, and has status NEEDS_RELINK.
            db.channelDao().upsertAll(listOf(ChannelEntity(uid = "5:new", playlistId = 5, streamId = "new", name = "New", streamUrl = "http://localhost/new")), 10)
            db.favoriteDao().saveRecording(RecordingEntity(channelUid = "5:old", channelName = "Old", title = "Show", startEpochSec = 0, stopEpochSec = 1, status = "NEEDS_RELINK"))
        }
        val context = RuntimeEnvironment.getApplication()
        val profiles = ProfileStateHolder(ProfileRepository(context), db.markerStateDao())
        val hidden = HiddenChannelRepository(db, db.channelDao(), db.daoMarkerB(), db.profileDataDao(), KidsDataLoader(db.daoMarkerB(), db.markerStateDao(), db.profileDataDao()))
        val channels = ChannelRepository(
            db.channelDao(), db.markerPairDao(), ProfileRepository3(db, db.profileDataDao(), db.markerStateDao(), profiles, hidden),
            ArrangeRepository(profiles, db.baseDao()), ParentalLockRepository(SettingsRepository(context, DeviceInfo2(context)), db.markerPairDao()),
        )
        val vm = PlaylistEditViewModel(ScheduleRelinker(db.favoriteDao(), db.channelDao()), channels)
        // The Channel model carries the stream id "new" and playlist 5, not the uid. The relink is
        // expected to end on the uid "5:new".
        val channel = runBlocking { db.channelDao().findByUid("5:new")!! }.let {
            app.data.model.Channel(it.streamId, it.playlistId, null, it.name, null, it.streamUrl, null, null, null, false, false, 0, it.name, null, 0)
        }

        // playlistState starts out null, so this call leaves no message.
        vm.confirmRename(channel)
        assertEquals(null, vm.pendingState.value)

        // Selects the recording for repair. The title "Show" and the old channel name "Old" match
        // the stored row.
        vm.playlistState.value = RepairSchedule(id, "Show", "Old")
        vm.confirmRename(channel)
        val deadline = System.currentTimeMillis() + 10_000
        // The relink finishes on the main looper, so the test idles that looper until a message
        // appears, for at most 10 s.
        while (vm.pendingState.value == null && System.currentTimeMillis() < deadline) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }

        assertEquals("Schedule relinked to New", vm.pendingState.value)
        assertEquals(null, vm.playlistState.value)
        // Both the channel uid and the status must have changed in the stored row.
        assertEquals("5:new|SCHEDULED", runBlocking { db.favoriteDao().getRecordingById(id)!!.let { "${it.channelUid}|${it.status}" } })
    }
}
