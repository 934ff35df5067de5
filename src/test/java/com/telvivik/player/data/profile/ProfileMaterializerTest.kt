/*
 * Checks that ProfileMaterializer writes one profile's private data into the rows all profiles
 * share: the isFavorite flag and sortIndex of channels, and the isLocked and isFavorite flags of
 * categories. Favourites, category flags and move edits are stored per profile in their own
 * tables, and materializing rewrites the shared channel and category rows from the chosen
 * profile's records. It also records which profile the rows now show, and materialize follows that
 * stored owner over the active profile. The same service chain the importer uses is built over a
 * file-backed Room database.
 */
package com.telvivik.player.data.profile

import android.app.Application
import testsupport.opened
import androidx.datastore.preferences.core.edit
import androidx.room.Room
import com.telvivik.player.data.arrange.ChannelArranger
import com.telvivik.player.data.hide.HiddenChannelRepository
import com.telvivik.player.data.hide.KidsDataLoader
import com.telvivik.player.data.local.TelviVikDatabase
import com.telvivik.player.data.local.entity.CategoryEntity
import com.telvivik.player.data.local.entity.ChannelEntity
import com.telvivik.player.data.local.entity.ContentEditEntity
import com.telvivik.player.data.local.entity.PlaylistEntity
import com.telvivik.player.data.local.entity.PlaylistProfileViewEntity
import com.telvivik.player.data.local.entity.ProfileCategoryFlagEntity
import com.telvivik.player.data.local.entity.ProfileEntity
import com.telvivik.player.data.local.entity.ProfileFavoriteEntity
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
class ProfileMaterializerTest {
    private val context = RuntimeEnvironment.getApplication()
    private val db = Room.databaseBuilder(context, TelviVikDatabase::class.java, "telvivik.db").build().opened()
    private val rules = db.daoMarkerB()
    private val kids = KidsDataLoader(rules, db.markerStateDao(), db.profileDataDao())
    private val engine = HiddenChannelRepository(db, db.channelDao(), rules, db.profileDataDao(), kids)
    private val profile = ProfileStateHolder(ProfileRepository(context), db.markerStateDao())
    private val arranger = ChannelArranger(db, db.channelDao(), db.baseDao(), db.profileDataDao(), engine, profile)
    private val materializer = ProfileMaterializer(db.profileDataDao(), db.markerStateDao(), profile, kids, engine, arranger)

    @After
    fun close() = db.close()

    @Test
    fun aProfilesFavouritesFlagsAndOrderAreWrittenIntoTheSharedRows() = runBlocking {
        // Clears the profile preferences so the active profile is the default, not one left from
        // another test.
        context.profilePrefsStore.edit { it.clear() }
        val playlist = db.contractDao().insert(PlaylistEntity(name = "A", type = "M3U", url = "u1", isActive = true))
        // Two ordinary profiles, ids 1 and 2, whose sortOrder follows the id.
        for (id in 1L..2L) db.markerStateDao().upsert(ProfileEntity(id = id, name = "P$id", avatar = "a", isKids = false, pinHash = null, sortOrder = id.toInt()))
        // Category id and name are the same string, and sortIndex is the given rank.
        fun channel(uid: String, category: String, rank: Long, favourite: Boolean = false) =
            ChannelEntity(uid = uid, playlistId = playlist, streamId = uid, name = uid, streamUrl = "http://localhost/$uid.ts", categoryId = category, categoryName = category, sortIndex = rank, isFavorite = favourite)
        // Profile 1's favourite n1 is still marked in the shared rows.
        db.channelDao().upsertAll(listOf(channel("n1", "News", 0, favourite = true), channel("s1", "Sport", 1)), 10)
        // Categories use the name as id too, so flags keyed Sport find the Sport row.
        db.markerPairDao().upsertCategories(listOf(CategoryEntity(playlist, "News", "News"), CategoryEntity(playlist, "Sport", "Sport")))
        // Profile 2 favourites s1, marks the Sport category favourite and locked, and has a MOVE
        // edit putting Sport at position 0.
        db.profileDataDao().upsertProfileFavorite(ProfileFavoriteEntity(2, "s1", playlist, "LIVE", 0))
        db.profileDataDao().upsertProfileCategoryFlags(listOf(ProfileCategoryFlagEntity(2, playlist, "LIVE", "Sport", isFavorite = true, isLocked = true)))
        db.baseDao().upsertEdit(ContentEditEntity(2, playlist, "MOVE", "CATEGORY", "LIVE", "Sport", 0))

        // Only this playlist's LIVE rows are rewritten, for profile 2.
        materializer.materializeSingle(playlist, 2, "LIVE")

        val rows = listOf("n1", "s1").map { db.channelDao().findByUid(it)!! }
        // n1 loses profile 1's mark and s1 gains profile 2's, since only the materialized
        // profile's favourites count.
        assertEquals(listOf(false, true), rows.map { it.isFavorite })
        // Moving Sport first puts s1 ahead of n1, though s1 had rank 1 and n1 rank 0.
        assertEquals(listOf("s1", "n1"), rows.sortedBy { it.sortIndex }.map { it.uid })
        val categories = db.markerPairDao().getCategories(playlist, "LIVE").associateBy { it.id }
        assertEquals(true to true, categories.getValue("Sport").let { it.isLocked to it.isFavorite })
        assertEquals(false to false, categories.getValue("News").let { it.isLocked to it.isFavorite })
        // The LIVE rows of this playlist are now recorded as showing profile 2.
        assertEquals(2L, db.profileDataDao().getProfileIdsForPlaylistKind(playlist, "LIVE"))
    }

    @Test
    fun materializeFollowsTheStoredOwnerProfileOverTheActiveOne() = runBlocking {
        context.profilePrefsStore.edit { it.clear() }
        val playlist = db.contractDao().insert(PlaylistEntity(name = "A", type = "M3U", url = "u1", isActive = true))
        for (id in 1L..2L) db.markerStateDao().upsert(ProfileEntity(id = id, name = "P$id", avatar = "a", isKids = false, pinHash = null, sortOrder = id.toInt()))
        // Both channels start marked favourite, so the result shows which profile's favourites
        // were applied.
        fun channel(uid: String) = ChannelEntity(uid = uid, playlistId = playlist, streamId = uid, name = uid, streamUrl = "http://localhost/$uid.ts", isFavorite = true)
        db.channelDao().upsertAll(listOf(channel("n1"), channel("s1")), 10)
        db.profileDataDao().upsertProfileFavorite(ProfileFavoriteEntity(1, "n1", playlist, "LIVE", 0))
        db.profileDataDao().upsertProfileFavorite(ProfileFavoriteEntity(2, "s1", playlist, "LIVE", 0))
        // Stores profile 2 as the owner of this playlist's LIVE rows.
        db.profileDataDao().upsertPlaylistProfileView(PlaylistProfileViewEntity(playlist, "LIVE", 2))

        // Profile 1 is active (the default), but the LIVE rows belong to owner profile 2.
        materializer.materialize(playlist, listOf("LIVE"))

        // Only s1, profile 2's favourite, stays marked.
        assertEquals(listOf(false, true), listOf("n1", "s1").map { db.channelDao().findByUid(it)!!.isFavorite })
    }
}
