/*
 * Runs ChannelDao queries against a fixed set of channels spread over one active and one inactive
 * playlist. It covers visibility and sort order, upsert replacement, favourites, counts by hidden
 * state, search, moving a category block, and paging. open rebuilds the database and the fixture
 * before every test, so each test may change rows freely.
 */
package com.telvivik.player.data.local.dao

import android.app.Application
import androidx.paging.PagingSource
import androidx.test.core.app.ApplicationProvider
import com.telvivik.player.data.local.TelviVikDatabase
import com.telvivik.player.data.local.entity.ChannelEntity
import com.telvivik.player.data.local.entity.PlaylistEntity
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
class ChannelDaoTest {
    private lateinit var db: TelviVikDatabase
    private lateinit var channels: ChannelDao
    /**
     * Both hold the ids Room returns for the two playlists inserted in open.
     */
    private var active = 0L
    private var inactive = 0L

    /**
     * The helper gives every channel the "News" category, a visible state and no favourite mark
     * unless told otherwise, and reuses the uid as the stream id and in the URL.
     */
    private fun channel(uid: String, playlistId: Long, name: String, sortIndex: Long, category: String? = "News", hidden: Boolean = false, favorite: Boolean = false) =
        ChannelEntity(uid = uid, playlistId = playlistId, streamId = uid, name = name, streamUrl = "http://localhost/$uid", categoryName = category,
            isHidden = hidden, isFavorite = favorite, sortIndex = sortIndex)

    @Before
    fun open() = runBlocking {
        db = testDatabase(ApplicationProvider.getApplicationContext())
        channels = db.channelDao()
        active = db.contractDao().insert(PlaylistEntity(name = "On", type = "M3U", url = "u1", isActive = true))
        inactive = db.contractDao().insert(PlaylistEntity(name = "Off", type = "M3U", url = "u2"))
        // In the active playlist the sort order is b(1), a(2, favourite), c(3, hidden) and d(4, no
        // category). e belongs to the inactive playlist.
        channels.upsertAll(listOf(
            channel("a", active, "Alpha News", 2, favorite = true),
            channel("b", active, "Beta", 1),
            channel("c", active, "Gamma", 3, hidden = true),
            channel("d", active, "Delta", 4, category = null),
            channel("e", inactive, "Alpha Two", 1),
        ), 500)
    }

    @After
    fun close() = db.close()

    @Test
    fun channelsRoundTripInSortOrderWithoutHiddenOnes() = runBlocking {
        // b comes before a by sortIndex. c is left out because it is hidden, and d is left out
        // because it has no category.
        assertEquals(listOf("b", "a"), channels.findVisibleInCategory(active, "LIVE", "News", 10).map { it.uid })
        assertEquals("Gamma", channels.findByUid("c")?.name)
        // Upserting the same uid replaces the stored row instead of adding a second one.
        channels.upsertAll(listOf(channel("b", active, "Beta HD", 1)), 500)
        assertEquals("Beta HD", channels.findByUid("b")?.name)
        // a is the only favourite. e, in the inactive playlist, is not a favourite either way.
        assertEquals(listOf("a"), channels.observeActiveFavorites(10, "LIVE").first().map { it.uid })
    }

    @Test
    fun hiddenFilterCountsAllVisibleOrHidden() = runBlocking {
        // Filter 0 counts all three News channels a, b and c. Filter 1 counts only the visible a
        // and b. Filter 2 counts only the hidden c.
        assertEquals(3, channels.countFilteredChannels(active, "LIVE", "News", 0, ""))
        assertEquals(2, channels.countFilteredChannels(active, "LIVE", "News", 1, ""))
        assertEquals(1, channels.countFilteredChannels(active, "LIVE", "News", 2, ""))
        // The lower-case "alpha" still matches "Alpha News", so the name filter ignores case. e is
        // not counted because it belongs to the other playlist.
        assertEquals(1, channels.countFilteredChannels(active, "LIVE", "News", 0, "alpha"))
    }

    @Test
    fun searchPrefersSearchNameAndOnlyCoversActivePlaylists() = runBlocking {
        // Both a and e have names containing "Alpha", but only a comes back, because e's playlist
        // is inactive.
        assertEquals(listOf("a"), channels.searchActiveVisibleChannels("LIVE", "Alpha", 10).map { it.uid })
        channels.fillMissingSearchNames(listOf(SearchNameUpdate("b", "zeta")))
        assertEquals(listOf("b"), channels.searchChannelsByName(active, "LIVE", "zeta", 10).map { it.uid })
        // "Beta" no longer matches once b has the search name "zeta", so a stored search name is
        // matched in place of the display name.
        assertEquals(0, channels.countSearchMatches(active, "LIVE", "Beta", 10))
    }

    @Test
    fun movingACategoryBlockKeepsTheOrderInsideIt() = runBlocking {
        // After the News block is moved, d, which has no category, comes first. The News block
        // keeps b before a inside it, and the hidden c stays out.
        channels.moveCategoryBlock(active, "LIVE", "News", 5)
        val order = channels.findVisibleChannels(active, "LIVE", 10).map { it.uid }
        assertEquals(listOf("d", "b", "a"), order)
    }

    @Test
    fun pagingSourceLoadsPagesInOrder() = runBlocking {
        val source = channels.visiblePagingSource(active, "LIVE")
        // A refresh with no key and a load size of 2 returns the first two visible channels.
        // nextKey 2 shows the key is the row offset for the next page.
        val page = source.load(PagingSource.LoadParams.Refresh(null, 2, false)) as PagingSource.LoadResult.Page
        assertEquals(listOf("b", "a"), page.data.map { it.uid })
        assertEquals(2, page.nextKey)
        // Appending from offset 2 finds only d. The null nextKey marks the end of the list.
        val next = source.load(PagingSource.LoadParams.Append(2, 2, false)) as PagingSource.LoadResult.Page
        assertEquals(listOf("d"), next.data.map { it.uid })
        assertEquals(null, next.nextKey)
    }
}
