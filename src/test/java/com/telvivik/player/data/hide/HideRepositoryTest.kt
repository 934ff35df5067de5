/*
 * Wires HideRepository to the real HiddenChannelRepository, ChannelArranger and profile state over
 * a Room database. It checks the edits it manages for the active profile: hiding by name, category
 * hide rules, category moves, category and channel renames, resetting a playlist and saving an
 * edit back. Each test first runs fill, then reads the visible LIVE channel uids in order. The
 * list that clearEdits returns shows which edits were recorded.
 */
package com.telvivik.player.data.hide

import android.app.Application
import testsupport.opened
import androidx.datastore.preferences.core.edit
import androidx.room.Room
import com.telvivik.player.data.arrange.ChannelArranger
import com.telvivik.player.data.home.HomeSnapshotRepository
import com.telvivik.player.data.local.TelviVikDatabase
import com.telvivik.player.data.local.entity.ChannelEntity
import com.telvivik.player.data.local.entity.HideRuleEntity
import com.telvivik.player.data.local.entity.PlaylistEntity
import com.telvivik.player.data.local.entity.ProfileEntity
import com.telvivik.player.data.playlist.PlaylistVersionTracker
import com.telvivik.player.data.profile.ProfileRepository
import com.telvivik.player.data.profile.ProfileStateHolder
import com.telvivik.player.data.profile.profilePrefsStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HideRepositoryTest {
    private val context = RuntimeEnvironment.getApplication()
    private val db = Room.databaseBuilder(context, TelviVikDatabase::class.java, "telvivik.db").build().opened()
    private val rules = db.daoMarkerB()
    private val engine = HiddenChannelRepository(db, db.channelDao(), rules, db.profileDataDao(), KidsDataLoader(rules, db.markerStateDao(), db.profileDataDao()))
    private val profile = ProfileStateHolder(ProfileRepository(context), db.markerStateDao())
    private val arranger = ChannelArranger(db, db.channelDao(), db.baseDao(), db.profileDataDao(), engine, profile)
    private val repository = HideRepository(
        engine, rules, db.channelDao(), db.contractDao(), PlaylistVersionTracker(), HomeSnapshotRepository(context), profile, arranger, db.baseDao(),
    )
    /**
     * fill sets this id, and channel and visible read it, so fill must run first in every test.
     */
    private var playlist = 0L

    @After
    fun close() = db.close()

    /**
     * rank becomes sortIndex, which gives the starting order n1, n2, s1.
     */
    private fun channel(uid: String, category: String, rank: Long) =
        ChannelEntity(uid = uid, playlistId = playlist, streamId = uid, name = "Chan $uid", streamUrl = "http://localhost/$uid.ts", categoryName = category, sortIndex = rank)

    private suspend fun visible() = db.channelDao().findVisibleChannels(playlist, "LIVE", 100).map { it.uid }

    private suspend fun fill() {
        // Clearing the profile preferences keeps values saved by an earlier test from carrying
        // over.
        context.profilePrefsStore.edit { it.clear() }
        playlist = db.contractDao().insert(PlaylistEntity(name = "A", type = "M3U", url = "u1", isActive = true))
        db.markerStateDao().upsert(ProfileEntity(id = 1, name = "Main", avatar = "a", isKids = false, pinHash = null, sortOrder = 0))
        db.channelDao().upsertAll(listOf(channel("n1", "News", 0), channel("n2", "News", 1), channel("s1", "Sport", 2)), 10)
    }

    @Test
    fun hiddenChannelsLeaveTheVisibleListUntilThePlaylistIsReset() = runBlocking {
        fill()
        // With true, the names n1 and s1 are hidden and only n2 stays visible.
        repository.applyNameRules(playlist, listOf("n1", "s1"), true)
        assertEquals(listOf("n2"), visible())

        // A category rule of the active profile hides every channel of the category once applied.
        rules.upsert(HideRuleEntity(1, playlist, HideRuleEntity.CATEGORY, "LIVE", "News", true))
        // After the refresh only the News channels are hidden and s1 shows again, while the hidden
        // names are reported lower-cased as news.
        engine.refreshHideRules(1, playlist)
        assertEquals(listOf("s1"), visible())
        assertEquals(setOf("news"), repository.observeHiddenNames().first())

        // Reset drops the rules and the edits of the active profile and shows every channel again.
        repository.replaceChannel(playlist, "LIVE", db.channelDao().findByUid("n2")!!, "Deux")
        assertEquals("Deux", db.channelDao().findByUid("n2")!!.customName)
        repository.resetPlaylist(playlist)
        assertEquals(listOf("n1", "n2", "s1"), visible())
        assertNull(db.channelDao().findByUid("n2")!!.customName)
        assertEquals(emptySet<Any>(), repository.observeHiddenChannels().first())
    }

    @Test
    fun categoryMovesAndRenamesGoThroughTheActiveProfile() = runBlocking {
        fill()
        // Moving category Sport to index 0 puts s1 ahead of the two News channels, which keep
        // their order.
        repository.moveItem(playlist, "LIVE", "Sport", 0)
        assertEquals(listOf("s1", "n1", "n2"), visible())
        repository.updateChannelEdit(playlist, "LIVE", "News", "Actu")
        // The rename shows in categoryLabel on the category's channels, while categoryName keeps
        // the feed value.
        assertEquals("Actu", db.channelDao().findByUid("n1")!!.categoryLabel)
        // Renaming back to the original name drops the rename.
        repository.updateChannelEdit(playlist, "LIVE", "News", "News")
        assertNull(db.channelDao().findByUid("n1")!!.categoryLabel)
        // Only the move is left in the edits, because the rename was taken back.
        assertEquals(listOf("MOVE"), repository.clearEdits(playlist).map { it.op })
    }

    @Test
    fun savingAnEditBackDropsItAndUndoesItsEffect() = runBlocking {
        fill()
        repository.updateChannelEdit(playlist, "LIVE", "News", "Actu")
        repository.replaceChannel(playlist, "LIVE", db.channelDao().findByUid("n2")!!, "Deux")
        // One CATEGORY and one ITEM edit are expected; single throws otherwise.
        val edits = repository.clearEdits(playlist)

        // A category rename taken back clears the label; an item rename gives the feed name back.
        repository.saveEdit(playlist, edits.single { it.level == "CATEGORY" })
        assertNull(db.channelDao().findByUid("n1")!!.categoryLabel)
        // Saving the category edit leaves n2's channel rename untouched.
        assertEquals("Deux", db.channelDao().findByUid("n2")!!.customName)
        repository.saveEdit(playlist, edits.single { it.level == "ITEM" })
        assertNull(db.channelDao().findByUid("n2")!!.customName)
        // searchName goes back to the feed name Chan n2, lower-cased.
        assertEquals("chan n2", db.channelDao().findByUid("n2")!!.searchName)
        assertEquals(emptyList<Any>(), repository.clearEdits(playlist))
    }
}
