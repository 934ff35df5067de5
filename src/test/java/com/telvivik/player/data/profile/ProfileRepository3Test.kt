/*
 * Checks that favourites and category locks are kept per profile in a Room database on the
 * Robolectric application. It also checks that changing the active profile and refreshing rebuilds
 * the flags on the shared channel rows. The same DAOs are passed into KidsDataLoader,
 * HiddenChannelRepository and ProfileRepository3, so the test can read every repository write
 * straight back through the DAOs. Before any repository call, the test seeds one playlist, two
 * profiles, two News channels, the News category and a LIVE view that belongs to profile 1.
 */
package com.telvivik.player.data.profile

import android.app.Application
import testsupport.opened
import androidx.datastore.preferences.core.edit
import androidx.room.Room
import com.telvivik.player.data.hide.HiddenChannelRepository
import com.telvivik.player.data.hide.KidsDataLoader
import com.telvivik.player.data.local.TelviVikDatabase
import com.telvivik.player.data.local.entity.CategoryEntity
import com.telvivik.player.data.local.entity.ChannelEntity
import com.telvivik.player.data.local.entity.PlaylistEntity
import com.telvivik.player.data.local.entity.PlaylistProfileViewEntity
import com.telvivik.player.data.local.entity.ProfileEntity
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
class ProfileRepository3Test {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * The database is opened here, before the fields below take its DAOs, and close() releases it
     * after each test.
     */
    private val db = Room.databaseBuilder(context, TelviVikDatabase::class.java, "telvivik.db").build().opened()
    private val kids = KidsDataLoader(db.daoMarkerB(), db.markerStateDao(), db.profileDataDao())
    private val engine = HiddenChannelRepository(db, db.channelDao(), db.daoMarkerB(), db.profileDataDao(), kids)
    private val prefs = ProfileRepository(context)
    /**
     * ProfileStateHolder reads the active profile from the same prefs instance that the test later
     * changes with setActiveProfile. That is how the change reaches refreshActiveProfile.
     */
    private val repository = ProfileRepository3(db, db.profileDataDao(), db.markerStateDao(), ProfileStateHolder(prefs, db.markerStateDao()), engine)

    @After
    fun close() = db.close()

    @Test
    fun favouritesAndLocksAreKeptPerProfile() = runBlocking {
        // Clearing the profile preference store leaves profile 1 active, because the default id is
        // 1.
        context.profilePrefsStore.edit { it.clear() }
        val playlist = db.contractDao().insert(PlaylistEntity(name = "A", type = "M3U", url = "u1", isActive = true))
        // The loop gives profiles 1 and 2 a sortOrder of 1 and 2, taken from their ids. Neither is
        // a kids profile and neither has a PIN.
        for (id in 1L..2L) db.markerStateDao().upsert(ProfileEntity(id = id, name = "P$id", avatar = "a", isKids = false, pinHash = null, sortOrder = id.toInt()))
        db.channelDao().upsertAll(listOf("n1", "s1").map { uid ->
            ChannelEntity(uid = uid, playlistId = playlist, streamId = uid, name = uid, streamUrl = "http://localhost/$uid.ts", categoryId = "News", categoryName = "News")
        }, 10)
        db.markerPairDao().upsertCategories(listOf(CategoryEntity(playlist, "News", "News")))
        // Profile 1 owns the LIVE section of the playlist, so the favourite and lock written next
        // are recorded for profile 1.
        db.profileDataDao().upsertPlaylistProfileView(PlaylistProfileViewEntity(playlist, "LIVE", 1))

        // The asserts below check two places for each write: the shared column on the channel or
        // category row, and the per-profile copy read through profileDataDao.
        repository.updateProfileState("n1", true)
        repository.applyKidsFilter(1L, playlist, "News", "LIVE", true)
        assertEquals(true, db.channelDao().findByUid("n1")!!.isFavorite)
        assertEquals(listOf("n1"), db.profileDataDao().getFavoritesForProfile(1).map { it.uid })
        assertEquals(true, db.markerPairDao().getCategories(playlist, "LIVE").single().isLocked)
        assertEquals(listOf(true), db.profileDataDao().getCategoryFlagsForProfile(1).map { it.isLocked })

        // Profile 2 has no favourites: a refresh for it clears the shared flag.
        prefs.setActiveProfile(2)
        // The returned count matches the active profile's favourites here. It is 0 for profile 2
        // and 1 after switching back to profile 1, and n1's isFavorite follows it each time.
        assertEquals(0, repository.refreshActiveProfile())
        assertEquals(false, db.channelDao().findByUid("n1")!!.isFavorite)
        prefs.setActiveProfile(1)
        assertEquals(1, repository.refreshActiveProfile())
        assertEquals(true, db.channelDao().findByUid("n1")!!.isFavorite)
    }
}
