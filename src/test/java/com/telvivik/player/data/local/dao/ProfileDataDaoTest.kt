/*
 * Tests ProfileDataDao's per-profile favourites and category lock flags on top of one active
 * playlist. open adds three channels, where only "c" carries a global favourite mark, and two
 * categories, so the tests can check that profile data overrides those marks. Each test starts
 * from a fresh database.
 */
package com.telvivik.player.data.local.dao

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.telvivik.player.data.local.TelviVikDatabase
import com.telvivik.player.data.local.entity.CategoryEntity
import com.telvivik.player.data.local.entity.ChannelEntity
import com.telvivik.player.data.local.entity.PlaylistEntity
import com.telvivik.player.data.local.entity.ProfileFavoriteEntity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testsupport.testDatabase

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProfileDataDaoTest {
    private lateinit var db: TelviVikDatabase
    private lateinit var data: ProfileDataDao
    private var playlist = 0L

    @Before
    fun open() = runBlocking {
        db = testDatabase(ApplicationProvider.getApplicationContext())
        data = db.profileDataDao()
        playlist = db.contractDao().insert(PlaylistEntity(name = "On", type = "M3U", url = "u1", isActive = true))
        // The channels get sortIndex 0, 1 and 2 in list order, and only "c" is a favourite.
        db.channelDao().upsertAll(listOf("a", "b", "c").mapIndexed { i, uid ->
            ChannelEntity(uid = uid, playlistId = playlist, streamId = uid, name = uid, streamUrl = "http://localhost/$uid", sortIndex = i.toLong(), isFavorite = uid == "c")
        }, 100)
        // Category id "1" is News and "2" is Kids. The lock tests refer to them by id and read the
        // names back.
        db.markerPairDao().upsertCategories(listOf(CategoryEntity(playlist, "1", "News"), CategoryEntity(playlist, "2", "Kids")))
    }

    @After
    fun close() = db.close()

    @Test
    fun switchingProfileShowsOnlyItsFavourites() = runBlocking {
        // Profile 2's favourites are a and b, which are not the global mark on c.
        data.upsertProfileFavorites(listOf(ProfileFavoriteEntity(2, "a", playlist, "LIVE", 1), ProfileFavoriteEntity(2, "b", playlist, "LIVE", 1)))
        data.syncFavorites(playlist, "LIVE", 2)
        data.markFavoritesOf(playlist, 2, "LIVE")
        // After the sync and mark calls, the channel table's favourites follow profile 2, so c
        // drops out and a and b appear in sort order.
        assertEquals(listOf("a", "b"), db.channelDao().observeActiveFavorites(10, "LIVE").first().map { it.uid })
        assertEquals(2, data.countFavoritesForProfile(2).first())
        // Removing one favourite leaves the profile's other favourite in place.
        data.deleteFavoriteChannel(2, "a")
        assertEquals(listOf("b"), data.getFavoritesForProfile(2).map { it.uid })
    }

    @Test
    fun lockedCategoryFlagsAreKeptPerProfile() = runBlocking {
        // ensureFlag creates the flag row that setFlagLocked then changes. Locking id "2" reads
        // back as the name "Kids" through the category table.
        data.ensureFlag(2, playlist, "LIVE", "2")
        data.setFlagLocked(2, playlist, "LIVE", "2", true)
        data.ensureFlag(3, playlist, "LIVE", "1")
        assertEquals(listOf("Kids"), data.getLockedCategoryNames(2, playlist, "LIVE"))
        // Profile 3 has a flag for News, but it is not locked, so no locked names come back.
        assertEquals(emptyList<String>(), data.getLockedCategoryNames(3, playlist, "LIVE"))
        // Profile 3's only flag carries nothing set, so pruning removes it.
        data.pruneEmptyFlags(3, playlist, "LIVE")
        assertEquals(0, data.getCategoryFlagsForProfile(3).size)
        // Pruning profile 3 leaves profile 2's locked Kids flag alone.
        assertEquals(1, data.countLockedCategoryFlags(2).first())
    }
}
