/*
 * Tests ChannelArranger on real Room rows. It applies a profile's stored content edits by
 * rewriting sortIndex, customName, searchName and categoryLabel, and it also writes edits itself
 * through the move, sort, pin and reset calls. Results are read back by sorting rows on sortIndex,
 * so every assertion is about the final rank order. The arranger shares DAOs with
 * HiddenChannelRepository and ProfileStateHolder, mirroring the app wiring.
 */
package com.telvivik.player.data.arrange

import android.app.Application
import testsupport.opened
import androidx.room.Room
import com.telvivik.player.data.hide.HiddenChannelRepository
import com.telvivik.player.data.hide.KidsDataLoader
import com.telvivik.player.data.local.TelviVikDatabase
import com.telvivik.player.data.local.entity.ChannelEntity
import com.telvivik.player.data.local.entity.ContentEditEntity
import com.telvivik.player.data.local.entity.PlaylistEntity
import com.telvivik.player.data.profile.ProfileRepository
import com.telvivik.player.data.profile.ProfileStateHolder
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
class ChannelArrangerTest {
    private val context = RuntimeEnvironment.getApplication()
    private val db = Room.databaseBuilder(context, TelviVikDatabase::class.java, "telvivik.db").build().opened()
    private val rules = db.daoMarkerB()
    private val arranger = ChannelArranger(
        db, db.channelDao(), db.baseDao(), db.profileDataDao(),
        HiddenChannelRepository(db, db.channelDao(), rules, db.profileDataDao(), KidsDataLoader(rules, db.markerStateDao(), db.profileDataDao())),
        ProfileStateHolder(ProfileRepository(context), db.markerStateDao()),
    )
    /**
     * Id of the playlist inserted by fill or fillCountries. The row and edit helpers read it, so
     * one of those must run first.
     */
    private var playlist = 0L

    @After
    fun close() = db.close()

    /**
     * sortIndex starts as the given rank, which is the order rows have before any edit.
     */
    private fun channel(uid: String, category: String?, rank: Long) =
        ChannelEntity(uid = uid, playlistId = playlist, streamId = uid, name = "Chan $uid", streamUrl = "http://localhost/$uid.ts", categoryName = category, sortIndex = rank)

    private fun edit(profile: Long, op: String, level: String, key: String, position: Int = 0, name: String? = null, category: String? = null) =
        ContentEditEntity(profile, playlist, op, level, "LIVE", key, position, customName = name, categoryName = category)

    /**
     * Ranks n1, n2, s1, s2 and u1 as 0 to 4; u1 has no category.
     */
    private suspend fun fill() {
        playlist = db.contractDao().insert(PlaylistEntity(name = "A", type = "M3U", url = "u1", isActive = true))
        db.channelDao().upsertAll(
            listOf(channel("n1", "News", 0), channel("n2", "News", 1), channel("s1", "Sport", 2), channel("s2", "Sport", 3), channel("u1", null, 4)),
            10,
        )
    }

    @Test
    fun editsOfAProfileMoveRenameAndLabelTheRows() = runBlocking {
        fill()
        db.baseDao().upsertEdits(
            listOf(
                edit(1, "MOVE", "CATEGORY", "Sport", position = 0),
                edit(1, "MOVE", "ITEM", "s2", position = 0, category = "Sport"),
                edit(1, "RENAME", "CATEGORY", "News", name = "Actualités"),
                edit(1, "RENAME", "ITEM", "n2", name = "Écran Deux"),
            ),
        )

        // Applies every profile 1 edit to the LIVE rows of this playlist.
        arranger.arrangeAll(playlist, 1L, "LIVE")

        val ranked = listOf("n1", "n2", "s1", "s2", "u1").map { db.channelDao().findByUid(it)!! }.sortedBy { it.sortIndex }
        // Sport moved first with s2 pinned to its top, then News, then the uncategorized row last.
        assertEquals(listOf("s2", "s1", "n1", "n2", "u1"), ranked.map { it.uid })
        val n2 = db.channelDao().findByUid("n2")!!
        assertEquals("Écran Deux", n2.customName)
        // searchName is the custom name lowercased with the accent removed.
        assertEquals("ecran deux", n2.searchName)
        // The category rename reaches each News row as categoryLabel, while Sport rows, never
        // renamed, keep null.
        assertEquals("Actualités", n2.categoryLabel)
        assertNull(db.channelDao().findByUid("s1")!!.categoryLabel)
    }

    @Test
    fun switchingToAProfileWithoutEditsUndoesThePreviousOnes() = runBlocking {
        fill()
        db.baseDao().upsertEdits(
            listOf(
                edit(1, "MOVE", "CATEGORY", "Sport", position = 0),
                edit(1, "RENAME", "CATEGORY", "News", name = "Actualités"),
                edit(1, "RENAME", "ITEM", "n2", name = "Écran Deux"),
            ),
        )
        arranger.arrangeAll(playlist, 1L, "LIVE")

        // Profile 2 has no edits: the diff against profile 1 drops names, labels and the move.
        arranger.arrangeIfNeeded(playlist, 2L, 1L, "LIVE")

        val ranked = listOf("n1", "n2", "s1", "s2", "u1").map { db.channelDao().findByUid(it)!! }.sortedBy { it.sortIndex }
        // With no edits left, rows return to insertion order and searchName falls back to the
        // lowercased channel name.
        assertEquals(listOf("n1", "n2", "s1", "s2", "u1"), ranked.map { it.uid })
        val n2 = db.channelDao().findByUid("n2")!!
        assertNull(n2.customName)
        assertEquals("chan n2", n2.searchName)
        assertNull(n2.categoryLabel)
    }

    /**
     * Gathers the rows of every category summary and orders them by sortIndex.
     */
    private suspend fun ranked() = db.channelDao().findCategorySummaries(playlist, "LIVE")
        .flatMap { c -> db.channelDao().findCategoryRows(playlist, "LIVE", c.name) }
        .sortedBy { it.sortIndex }.map { it.uid }

    /**
     * Ranks f1, z1, d1, a2 and a1 as 0 to 4 across four categories, two of them with country
     * prefixes.
     */
    private suspend fun fillCountries() {
        playlist = db.contractDao().insert(PlaylistEntity(name = "A", type = "M3U", url = "u1", isActive = true))
        db.channelDao().upsertAll(
            listOf(channel("f1", "FR | News", 0), channel("z1", "Zoo", 1), channel("d1", "DE | Film", 2), channel("a2", "Arts", 3), channel("a1", "Arts", 4)),
            10,
        )
    }

    @Test
    fun movingACategoryPlacesItAndClampsPositionsPastTheEnds() = runBlocking {
        fillCountries()
        arranger.moveCategory(1L, playlist, "LIVE", "Arts", 0)
        // Arts goes first with its rows in their original a2, a1 order, and the other categories
        // keep theirs.
        assertEquals(listOf("a2", "a1", "f1", "z1", "d1"), ranked())
        arranger.moveCategory(1L, playlist, "LIVE", "FR | News", 99)
        // Position 99 clamps to the end, so FR | News drops behind d1.
        assertEquals(listOf("a2", "a1", "z1", "d1", "f1"), ranked())
        // An unknown category writes nothing.
        arranger.moveCategory(1L, playlist, "LIVE", "Nope", 0)
        assertEquals(listOf("a2", "a1", "z1", "d1", "f1"), ranked())
    }

    @Test
    fun sortAzPinAndReorderCountriesShapeTheList() = runBlocking {
        fillCountries()
        arranger.insertChannelInSort(1L, playlist, "LIVE")
        // Categories are sorted A-Z: Arts, DE | Film, FR | News, Zoo.
        assertEquals(listOf("a2", "a1", "d1", "f1", "z1"), ranked())
        arranger.sortItemsAz(1L, playlist, "LIVE", "Arts")
        // Arts rows are sorted by name, so Chan a1 precedes Chan a2.
        assertEquals(listOf("a1", "a2", "d1", "f1", "z1"), ranked())

        arranger.rebalanceSort(1L, playlist, true, "FR")
        arranger.rebalanceSort(1L, playlist, true, "DE")
        // The last pinned country goes first.
        assertEquals(listOf("d1", "f1", "a1", "a2", "z1"), ranked())
        arranger.selectedPosition(1L, playlist, "DE", 5)
        // DE, asked for position 5 among two pinned countries, lands at the end of the pinned
        // block, not after the unpinned categories.
        assertEquals(listOf("f1", "d1", "a1", "a2", "z1"), ranked())
        arranger.rebalanceSort(1L, playlist, false, "FR")
        // Unpinning FR puts FR | News back in its A-Z place between Arts and Zoo, while DE stays
        // first.
        assertEquals(listOf("d1", "a1", "a2", "f1", "z1"), ranked())

        arranger.resetItemOrder(1L, playlist, "LIVE", "Arts")
        // Resetting Arts restores its rows' original order, a2 before a1.
        assertEquals(listOf("d1", "a2", "a1", "f1", "z1"), ranked())
    }
}
