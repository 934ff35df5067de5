/*
 * Covers both sides of relinking after a playlist edit: PlaylistSnapshotBuilder collecting one
 * playlist's user data before the change, and ScheduleRelinker listing and repairing recordings
 * left in NEEDS_RELINK. Each test writes rows straight through the DAOs of a fresh Room test
 * database, then calls the builder or the relinker and compares what comes back. The channel
 * helper derives playlistId and streamId from the uid, so a uid's prefix decides which playlist a
 * row belongs to.
 */
package com.telvivik.player.data.playlist.edit

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.telvivik.player.data.local.entity.ChannelEntity
import com.telvivik.player.data.local.entity.ContentEditEntity
import com.telvivik.player.data.local.entity.HideRuleEntity
import com.telvivik.player.data.local.entity.ProfileFavoriteEntity
import com.telvivik.player.data.local.entity.RecordingEntity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testsupport.testDatabase

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlaylistSnapshotTest {
    private val db = testDatabase(ApplicationProvider.getApplicationContext())

    @After
    fun close() = db.close()

    private fun channel(uid: String, name: String) =
        ChannelEntity(uid = uid, playlistId = uid.substringBefore(':').toLong(), streamId = uid.substringAfterLast(':'), name = name, streamUrl = "http://localhost/$uid", logoUrl = "logo-$uid")

    /**
     * channelName is "Old " plus the uid, so a restore that copies the new channel's name is
     * visible.
     */
    private fun recording(uid: String, status: String) =
        RecordingEntity(channelUid = uid, channelName = "Old $uid", title = "Show", startEpochSec = 0, stopEpochSec = 1, status = status)

    @Test
    fun snapshotCollectsUserDataOfOnePlaylist() = runBlocking {
        // "123:b" starts with the same text 12, but its playlistId is 123, so it must stay out of
        // the snapshot.
        db.channelDao().upsertAll(listOf(channel("12:a", "A"), channel("123:b", "B")), 10)
        // The favourite 12:gone has no channel row and is dropped, as the assertion below shows.
        db.profileDataDao().upsertProfileFavorites(listOf(
            ProfileFavoriteEntity(profileId = 2, uid = "12:a", playlistId = 12, kind = "LIVE", addedAtSec = 0),
            ProfileFavoriteEntity(profileId = 2, uid = "12:gone", playlistId = 12, kind = "LIVE", addedAtSec = 0),
        ))
        // A rule for 12:x, which has no channel, still comes out in snap.hidden with stream id x,
        // kind LIVE, the hidden flag false and profile 3.
        db.daoMarkerB().upsert(HideRuleEntity(profileId = 3, playlistId = 12, level = "ITEM", kind = "LIVE", ruleKey = "12:x", hidden = false, label = null))
        db.favoriteDao().saveRecording(recording("12:a", "SCHEDULED"))
        db.favoriteDao().saveRecording(recording("123:b", "SCHEDULED"))
        db.favoriteDao().saveRecording(recording("12:a", "DONE"))
        val edit = ContentEditEntity(profileId = 2, playlistId = 12, op = "MOVE", level = "ITEM", kind = "LIVE", itemKey = "12:vod:m", label = "M")
        // The same edit saved twice, the second with position 3; the snapshot keeps one arranged
        // entry whose stream id m is the item key after its last colon.
        db.baseDao().upsertEdits(listOf(edit, edit.copy(position = 3)))

        val snap = PlaylistSnapshotBuilder(db.channelDao(), db.favoriteDao(), db.daoMarkerB(), db.baseDao(), db.profileDataDao()).loadSnapshot(12)

        assertEquals(listOf("12:a" to 2L), snap.favorites.map { it.uid to it.profileId })
        assertEquals(listOf(SnapshotChannel("12:x", "x", "LIVE", "", null, null, false, 3)), snap.hidden)
        // "123:b" does not belong to playlist 12 and the DONE recording is not pending.
        assertEquals(listOf("12:a"), snap.scheduledRecordings.map { it.channelUid })
        assertEquals(listOf("m"), snap.arranged.map { it.streamId })
    }

    @Test
    fun relinkerListsBrokenSchedulesAndRestoresThem() = runBlocking {
        // Only 5:new exists as a channel; 5:old and 5:missing have none.
        db.channelDao().upsertAll(listOf(channel("5:new", "New")), 10)
        val broken = db.favoriteDao().saveRecording(recording("5:old", "NEEDS_RELINK"))
        db.favoriteDao().saveRecording(recording("5:ok", "SCHEDULED"))
        val relinker = ScheduleRelinker(db.favoriteDao(), db.channelDao())

        // Only the NEEDS_RELINK recording is listed, with its title and old channel name.
        assertEquals(listOf(RepairSchedule(broken, "Show", "Old 5:old")), relinker.getNeedsRelinkSchedules().first())
        // Restoring onto a uid with no channel row returns false.
        assertFalse(relinker.restoreScheduledRecording(broken, "5:missing"))
        assertTrue(relinker.restoreScheduledRecording(broken, "5:new"))

        val restored = db.favoriteDao().getRecordingById(broken)!!
        // A successful restore takes uid, stream URL, logo and name from the new channel, sets the
        // status back to SCHEDULED and keeps the title.
        assertEquals(listOf("5:new", "SCHEDULED", "http://localhost/5:new", "logo-5:new"), listOf(restored.channelUid, restored.status, restored.streamUrl, restored.logoUrl))
        assertEquals("Show" to "New", restored.title to restored.channelName)
        assertEquals(emptyList<RepairSchedule>(), relinker.getNeedsRelinkSchedules().first())
    }
}
