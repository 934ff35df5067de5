/*
 * Tests ChannelRepository queries over one playlist: paged category listing, favourites, text
 * search, lookup by uid, listing by provider category id, and VOD categories with per-profile
 * edits. The repository gets its favourites, arranging and parental-lock behaviour from
 * ProfileRepository3, ArrangeRepository and ParentalLockRepository. These share the test's
 * SettingsRepository and ProfileStateHolder, so saving settings partway through a test changes
 * what later queries return. playlist() clears the settings store before seeding, which starts
 * each test with the parental lock off.
 */
package com.telvivik.player.data.repository

import android.app.Application
import testsupport.opened
import androidx.datastore.preferences.core.edit
import androidx.room.Room
import app.data.model.AppSettings
import app.device.DeviceInfo2
import com.telvivik.player.data.arrange.ArrangeRepository
import com.telvivik.player.data.hide.HiddenChannelRepository
import com.telvivik.player.data.hide.KidsDataLoader
import com.telvivik.player.data.local.TelviVikDatabase
import com.telvivik.player.data.local.entity.CategoryEntity
import com.telvivik.player.data.local.entity.ChannelEntity
import com.telvivik.player.data.local.entity.ContentEditEntity
import com.telvivik.player.data.local.entity.PlaylistEntity
import com.telvivik.player.data.parental.ParentalLockRepository
import com.telvivik.player.data.profile.ProfileRepository
import com.telvivik.player.data.profile.ProfileRepository3
import com.telvivik.player.data.profile.ProfileStateHolder
import com.telvivik.player.data.settings.SettingsRepository
import com.telvivik.player.data.settings.dataStore
import kotlinx.coroutines.flow.first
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
class ChannelRepositoryTest {
    private val context = RuntimeEnvironment.getApplication()
    private val db = Room.databaseBuilder(context, TelviVikDatabase::class.java, "telvivik.db").build().opened()
    private val settings = SettingsRepository(context, DeviceInfo2(context))
    private val profiles = ProfileStateHolder(ProfileRepository(context), db.markerStateDao())
    private val kids = KidsDataLoader(db.daoMarkerB(), db.markerStateDao(), db.profileDataDao())
    private val engine = HiddenChannelRepository(db, db.channelDao(), db.daoMarkerB(), db.profileDataDao(), kids)
    private val repository = ChannelRepository(
        db.channelDao(), db.markerPairDao(),
        ProfileRepository3(db, db.profileDataDao(), db.markerStateDao(), profiles, engine),
        ArrangeRepository(profiles, db.baseDao()),
        ParentalLockRepository(settings, db.markerPairDao()),
    )

    @After
    fun close() = db.close()

    /**
     * Returns the new playlist id. Channels n0 to n3 get sortIndex 0 to 3 and stream ids 100 to
     * 103, and only n1 (101) is a favourite. a1 sits in the locked Adult category, is a favourite
     * and has stream id 201.
     */
    private fun playlist(): Long = runBlocking {
        context.dataStore.edit { it.clear() }
        val id = db.contractDao().insert(PlaylistEntity(name = "A", type = "M3U", url = "u", isActive = true))
        db.markerPairDao().upsertCategories(listOf(CategoryEntity(id, "1", "News"), CategoryEntity(id, "2", "Adult", isLocked = true)))
        db.channelDao().upsertAll(
            listOf("Stub News", "Stub News HD", "Stub World", "Stub News Night").mapIndexed { i, name ->
                ChannelEntity(uid = "n$i", playlistId = id, streamId = "10$i", name = name, streamUrl = "s$i",
                    categoryName = "News", sortIndex = i.toLong(), isFavorite = i == 1)
            } + ChannelEntity(uid = "a1", playlistId = id, streamId = "201", name = "Stub News Adult", streamUrl = "a",
                categoryName = "Adult", sortIndex = 9, isFavorite = true),
            50,
        )
        id
    }

    @Test
    fun categoryPagesSearchAndFavouritesHideLockedCategories() = runBlocking {
        val id = playlist()
        assertEquals(listOf("Stub News HD", "Stub World"), repository.loadCategoryPage("LIVE", "$id\u001fNews", 2, 1).map { it.name })
        // With the parental lock off, the favourites include the Adult channel 201 as well as 101.
        assertEquals(listOf("101", "201"), repository.favoriteChannels("LIVE", 10, id).first().map { it.id })
        // Extra spaces and lower case in the query still match every name containing Stub and
        // News: three News channels plus Stub News Adult. Stub World does not match.
        assertEquals(4, repository.search("LIVE", " stub  news ", 10).size)

        // With the parental lock on, the locked category's channel leaves search and favourites.
        settings.save(AppSettings(parentalEnabled = true))
        // The three remaining names come back in sortIndex order 0, 1, 3.
        assertEquals(listOf("Stub News", "Stub News HD", "Stub News Night"), repository.search("LIVE", "stub news", 10).map { it.name })
        assertEquals(listOf("101"), repository.favoriteChannels("LIVE", 10, id).first().map { it.id })
    }

    @Test
    fun channelsByUidAndProviderCategory() = runBlocking {
        val id = playlist()
        db.channelDao().upsertAll(
            listOf(
                ChannelEntity(uid = "$id:7", playlistId = id, streamId = "7", name = "Later", streamUrl = "s", categoryId = "5", sortIndex = 2),
                ChannelEntity(uid = "$id:8", playlistId = id, streamId = "8", name = "First", streamUrl = "s", categoryId = "5", sortIndex = 1),
                ChannelEntity(uid = "$id:9", playlistId = id, streamId = "9", name = "Hidden", streamUrl = "s", categoryId = "5", isHidden = true),
            ),
            50,
        )
        // The result is in sortIndex order, so 8 (index 1) comes before 7 (index 2). The hidden
        // channel 9 is left out.
        assertEquals(listOf("8", "7"), repository.loadChannelsByCategory(id, "5", 10).map { it.id })
        // Lookup by uid still returns a hidden channel, and returns null for a uid that does not
        // exist.
        assertEquals("Hidden", repository.findChannel("$id:9")?.name)
        assertEquals(null, repository.findChannel("$id:404"))
    }

    @Test
    fun vodCategoriesListedWithContentEditsAndLabels() = runBlocking {
        val id = playlist()
        db.channelDao().upsertAll(
            listOf("Action", "Drama").mapIndexed { i, category ->
                ChannelEntity(uid = "v$i", playlistId = id, streamId = "30$i", name = "Film $i", streamUrl = "v$i",
                    kind = "VOD", categoryName = category, sortIndex = i.toLong())
            },
            50,
        )
        // The edits are keyed by the active profile id, read from the same holder the repository
        // uses.
        val profileId = profiles.id.first()
        db.baseDao().upsertEdits(listOf(
            ContentEditEntity(profileId, id, "RENAME", "CATEGORY", "VOD", "Drama", customName = "My Drama"),
            ContentEditEntity(profileId, id, "MOVE", "CATEGORY", "VOD", "Action", position = 1),
        ))
        // Drama is shown under its custom name. Action, moved to position 1, stays ahead of it.
        assertEquals(listOf("Action", "My Drama"), repository.categories("VOD").first().map { it.name })
    }
}
