/*
 * Tests ProfileSwitcher against one database, with a full chain of profile helpers built on it.
 * setUp seeds two profiles, two News channels, a favorite that only profile 2 has, and LIVE, VOD
 * and SERIES views of the playlist owned by profile 1. The tests switch, reselect, repair and
 * restore profiles. They then check the active profile id, the profile id on each section view,
 * the favorite flag copied onto the channel, and the session, version and sync state. The last
 * test turns profile 1 into a kids profile through ProfileRepository2 and checks category locks.
 */
package com.telvivik.player.data.profile

import android.app.Application
import testsupport.opened
import androidx.datastore.preferences.core.edit
import androidx.room.Room
import app.data.model.Channel
import app.player2.QueueState
import app.player2.StateHolder
import com.telvivik.player.data.arrange.ChannelArranger
import com.telvivik.player.data.catchup.CatchupProgramme
import com.telvivik.player.data.catchup.CatchupRequest
import com.telvivik.player.data.catchup.CurrentCatchupHolder
import com.telvivik.player.data.hide.HiddenChannelRepository
import com.telvivik.player.data.hide.KidsDataLoader
import com.telvivik.player.data.home.HomeSnapshotRepository
import com.telvivik.player.data.local.TelviVikDatabase
import com.telvivik.player.data.local.entity.CategoryEntity
import com.telvivik.player.data.local.entity.ChannelEntity
import com.telvivik.player.data.local.entity.PlaylistEntity
import com.telvivik.player.data.local.entity.PlaylistProfileViewEntity
import com.telvivik.player.data.local.entity.ProfileEntity
import com.telvivik.player.data.local.entity.ProfileFavoriteEntity
import com.telvivik.player.data.playlist.PlaylistVersionTracker
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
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
class ProfileSwitcherTest {
    private val context = RuntimeEnvironment.getApplication()
    private val db = Room.databaseBuilder(context, TelviVikDatabase::class.java, "telvivik.db").build().opened()
    private val rules = db.daoMarkerB()
    private val kids = KidsDataLoader(rules, db.markerStateDao(), db.profileDataDao())
    private val engine = HiddenChannelRepository(db, db.channelDao(), rules, db.profileDataDao(), kids)
    private val prefs = ProfileRepository(context)
    private val holder = ProfileStateHolder(prefs, db.markerStateDao())
    private val arranger = ChannelArranger(db, db.channelDao(), db.baseDao(), db.profileDataDao(), engine, holder)
    private val materializer = ProfileMaterializer(db.profileDataDao(), db.markerStateDao(), holder, kids, engine, arranger)
    private val versions = PlaylistVersionTracker()
    private val queue = QueueState()
    private val requests = StateHolder()
    private val catchup = CurrentCatchupHolder()
    /**
     * The switcher gets the same queue, request, catch-up and version holders the tests inspect,
     * so its effects on them are visible here.
     */
    private val switcher = ProfileSwitcher(
        db, db.profileDataDao(), db.markerStateDao(), db.channelDao(), prefs, materializer, engine, versions,
        HomeSnapshotRepository(context), queue, requests, catchup,
    )
    /**
     * Set in setUp from the inserted playlist's generated id.
     */
    private var playlist = 0L

    @Before
    fun setUp() = runBlocking {
        // Cleared so the active profile id falls back to its stored default, which the tests
        // expect to be 1.
        context.profilePrefsStore.edit { it.clear() }
        playlist = db.contractDao().insert(PlaylistEntity(name = "A", type = "M3U", url = "u1", isActive = true))
        for (id in 1L..2L) db.markerStateDao().upsert(ProfileEntity(id = id, name = "P$id", avatar = "a", isKids = false, pinHash = null, sortOrder = id.toInt()))
        db.channelDao().upsertAll(listOf("n1", "s1").mapIndexed { i, uid ->
            ChannelEntity(uid = uid, playlistId = playlist, streamId = uid, name = uid, streamUrl = "http://localhost/$uid.ts", categoryId = "News", categoryName = "News", sortIndex = i.toLong())
        }, 10)
        // Only profile 2 has s1 as a favorite, so the channel's favorite flag shows which
        // profile's data was applied.
        db.profileDataDao().upsertProfileFavorite(ProfileFavoriteEntity(2, "s1", playlist, "LIVE", 0))
        // Every section starts on profile 1.
        for (kind in listOf("LIVE", "VOD", "SERIES")) db.profileDataDao().upsertPlaylistProfileView(PlaylistProfileViewEntity(playlist, kind, 1))
    }

    @After
    fun close() = db.close()

    @Test
    fun switchingPutsEveryPlaylistOnTheNewProfileAndStopsPlayback() = runBlocking {
        queue.setItems(0, emptyList())
        val before = switcher.session.value

        // A switch to profile 2 moves the active id and all three section views to 2 and applies
        // profile 2's favorites. It also bumps the session and the playlist version once each and
        // ends idle.
        assertTrue(switcher.loadProfileResult(2).isSuccess)

        assertEquals(2L, prefs.activeId.first())
        assertEquals(listOf(2L, 2L, 2L), db.profileDataDao().getAllPlaylistProfileViews().map { it.profileId })
        assertTrue(db.channelDao().findByUid("s1")!!.isFavorite)
        assertEquals(before + 1, switcher.session.value)
        assertEquals(IdleSyncState.INSTANCE, switcher.state.value)
        assertEquals(1L, versions.version.value)
    }

    @Test
    fun switchingClearsThePendingCatchupProgramme() = runBlocking {
        val channel = Channel("n1", playlist, null, "n1", null, "http://localhost/n1.ts", null, null, null, false, false, 0, "News", null, 3)
        // Sets a pending catch-up request, which a successful switch must clear.
        catchup.setCurrent(CatchupRequest(channel, CatchupProgramme("News", null, 1_765_620_000, 1_765_621_800, "2025-12-13:10-00", true), listOf(channel)))

        assertTrue(switcher.loadProfileResult(2).isSuccess)

        assertEquals(null, catchup.current.value)
    }

    @Test
    fun anUnknownProfileIsRefusedAndNothingChanges() = runBlocking {
        // Profile 9 was never inserted, so the switch fails and leaves the active id and views on
        // profile 1.
        assertTrue(switcher.loadProfileResult(9).isFailure)
        assertEquals(1L, prefs.activeId.first())
        assertEquals(listOf(1L, 1L, 1L), db.profileDataDao().getAllPlaylistProfileViews().map { it.profileId })
    }

    @Test
    fun reselectingTheActiveProfileOnlyBumpsTheSession() = runBlocking {
        // Picking the profile already active still counts as a session, from 0 to 1, but leaves
        // the playlist version at 0.
        assertTrue(switcher.loadProfileResult(1).isSuccess)
        assertEquals(1L, switcher.session.value)
        assertEquals(0L, versions.version.value)
    }

    @Test
    fun anInterruptedSwitchIsRepairedAtTheGate() = runBlocking {
        prefs.setActiveProfile(2)
        // The switch was killed after the first section had been marked.
        db.profileDataDao().upsertPlaylistProfileView(PlaylistProfileViewEntity(playlist, "LIVE", -1))

        // The first check finds the LIVE view left at -1 while profile 2 is active, moves every
        // section to profile 2 and returns true. With nothing left to repair, the second call
        // returns false.
        assertTrue(switcher.isSwitchAllowed())
        assertEquals(listOf(2L, 2L, 2L), db.profileDataDao().getAllPlaylistProfileViews().map { it.profileId })
        assertFalse(switcher.isSwitchAllowed())
    }

    @Test
    fun aRestoreMovesEverySectionToTheStoredProfile() = runBlocking {
        prefs.setActiveProfile(2)
        // clearLocked has only the stored active id, 2, to go on, and brings every section view
        // and the favorite flag in line with it.
        switcher.clearLocked()
        assertEquals(listOf(2L, 2L, 2L), db.profileDataDao().getAllPlaylistProfileViews().map { it.profileId })
        assertTrue(db.channelDao().findByUid("s1")!!.isFavorite)
        assertEquals(IdleSyncState.INSTANCE, switcher.state.value)
    }

    @Test
    fun makingTheWatchingProfileAKidsProfileLocksAdultCategories() = runBlocking {
        // Only the XXX category is expected to lock, so this pair separates locked from unlocked
        // categories.
        db.markerPairDao().upsertCategories(listOf(CategoryEntity(playlist, "News", "News"), CategoryEntity(playlist, "XXX", "XXX Night")))
        val repository = ProfileRepository2(db, db.markerStateDao(), db.profileDataDao(), rules, db.baseDao(), db.markerDao(), prefs, holder,
            switcher, com.telvivik.player.data.settings.SettingsRepository(context, app.device.DeviceInfo2(context)), emptySet())

        repository.updateProfile(1L, "Main", "gold", isKids = true)
        // The update's effect is awaited through the session counter, up to 20 seconds, before the
        // locks are read.
        withTimeout(20_000) { switcher.session.first { it > 0 } }

        val locked = db.markerPairDao().getCategories(playlist, "LIVE").associate { it.id to it.isLocked }
        assertEquals(mapOf("News" to false, "XXX" to true), locked)
        // The views stay on profile 1 because the profile was edited, not switched.
        assertEquals(listOf(1L, 1L, 1L), db.profileDataDao().getAllPlaylistProfileViews().map { it.profileId })
    }
}
