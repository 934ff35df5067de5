/*
 * Tests that hide rules applied through HiddenChannelRepository change which channels the channel
 * query counts as visible. The first test mixes category and item rules and checks that
 * refreshHideRules both applies and clears them. The second passes a very long category list to
 * updateRuleChannels.
 */
package com.telvivik.player.data.hide

import android.app.Application
import testsupport.opened
import androidx.room.Room
import com.telvivik.player.data.local.TelviVikDatabase
import com.telvivik.player.data.local.entity.ChannelEntity
import com.telvivik.player.data.local.entity.HideRuleEntity
import com.telvivik.player.data.local.entity.PlaylistEntity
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
class HiddenChannelRepositoryTest {
    private val db = Room.databaseBuilder(RuntimeEnvironment.getApplication(), TelviVikDatabase::class.java, "telvivik.db").build().opened()
    private val rules = db.daoMarkerB()
    private val repository = HiddenChannelRepository(
        db, db.channelDao(), rules, db.profileDataDao(), KidsDataLoader(rules, db.markerStateDao(), db.profileDataDao()),
    )

    @After
    fun close() = db.close()

    /**
     * Channels differ only in uid and category, and the uid doubles as name and stream id.
     */
    private fun channel(playlist: Long, uid: String, category: String) =
        ChannelEntity(uid = uid, playlistId = playlist, streamId = uid, name = uid, streamUrl = "http://localhost/$uid.ts", categoryName = category)

    @Test
    fun hiddenCategoryAndItemRulesLeaveTheChannelQuery() = runBlocking {
        val playlist = db.contractDao().insert(PlaylistEntity(name = "A", type = "M3U", url = "u1", isActive = true))
        db.markerStateDao().upsert(ProfileEntity(id = 1, name = "Main", avatar = "a", isKids = false, pinHash = null, sortOrder = 0))
        db.channelDao().upsertAll(
            listOf(channel(playlist, "n1", "News"), channel(playlist, "n2", "News"), channel(playlist, "s1", "Sports"), channel(playlist, "m1", "Music")),
            10,
        )
        // The boolean marks hide or keep. The News rule hides a category, the n2 item rule keeps
        // one of its channels, and the m1 item rule hides a single channel.
        rules.upsertAll(
            listOf(
                HideRuleEntity(1, playlist, HideRuleEntity.CATEGORY, "LIVE", "News", true),
                HideRuleEntity(1, playlist, HideRuleEntity.ITEM, "LIVE", "n2", false, categoryName = "News"),
                HideRuleEntity(1, playlist, HideRuleEntity.ITEM, "LIVE", "m1", true, categoryName = "Music"),
            ),
        )

        // The counts are read after refreshHideRules, which applies profile 1's stored rules for
        // this playlist to its channels.
        repository.refreshHideRules(1, playlist)
        // n1 goes with its hidden category, m1 by its own rule; n2 is kept by its item rule.
        assertEquals(2, db.channelDao().countVisibleActiveByKind("LIVE"))

        // Without rules every channel shows again.
        rules.deleteForPlaylist(1, playlist)
        repository.refreshHideRules(1, playlist)
        assertEquals(4, db.channelDao().countVisibleActiveByKind("LIVE"))
    }

    @Test
    fun ruleChannelsOfMoreNamesThanOneStatementTakesAreHidden() = runBlocking {
        val playlist = db.contractDao().insert(PlaylistEntity(name = "A", type = "M3U", url = "u1", isActive = true))
        db.channelDao().upsertAll(listOf(channel(playlist, "n1", "News"), channel(playlist, "s1", "Sports")), 10)

        // News is the 33,001st name, after 33,000 names that match no channel. It is hidden only
        // if names past the first statement's share are applied too, and s1 is then the one
        // visible channel.
        repository.updateRuleChannels(1, playlist, "LIVE", (1..33000).map { "Other $it" } + "News")

        assertEquals(1, db.channelDao().countVisibleActiveByKind("LIVE"))
    }
}
