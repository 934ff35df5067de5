/*
 * Tests HideRuleDao: hide rules stay per profile, a rule with the same key is replaced, counts are
 * kept, rules can be deleted per profile, and deleting a category removes its item rules. Each
 * test gets a fresh database from open, and the daoMarkerB accessor returns the HideRuleDao under
 * test.
 */
package com.telvivik.player.data.local.dao

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.telvivik.player.data.local.TelviVikDatabase
import com.telvivik.player.data.local.entity.ChannelEntity
import com.telvivik.player.data.local.entity.HideRuleEntity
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
class HideRuleDaoTest {
    private lateinit var db: TelviVikDatabase
    private lateinit var rules: HideRuleDao

    @Before
    fun open() {
        db = testDatabase(ApplicationProvider.getApplicationContext())
        rules = db.daoMarkerB()
    }

    @After
    fun close() = db.close()

    /**
     * The helper builds an ITEM-level LIVE rule for playlist 7. It is hidden unless told otherwise
     * and has a category name only when one is given.
     */
    private fun item(profile: Long, key: String, category: String? = null, hidden: Boolean = true) =
        HideRuleEntity(profileId = profile, playlistId = 7, level = "ITEM", kind = "LIVE", ruleKey = key, hidden = hidden, categoryName = category)

    @Test
    fun rulesAreKeptPerProfileAndReplacedOnTheSameKey() = runBlocking {
        // Profiles 1 and 2 each keep their own rule for key "7:1". The second upsert for profile 1
        // and "7:2" replaces the first instead of adding a row.
        rules.upsertAll(listOf(item(1, "7:1"), item(2, "7:1"), item(1, "7:2")))
        rules.upsert(item(1, "7:2", hidden = false))
        // Sorted by key, profile 1 has "7:1" still hidden and "7:2" now shown.
        assertEquals(listOf(true, false), rules.getForProfileAndPlaylist(1, 7).sortedBy { it.ruleKey }.map { it.hidden })
        assertEquals(1, rules.observeHiddenCount(1).first())
        // The hidden count for profile 1 is 1, and the total is still 3, because the replacement
        // added no row.
        assertEquals(3, rules.observeTotalCount().first())
        rules.deleteForProfile(2)
        assertEquals(listOf(1L), rules.getAll().map { it.profileId }.distinct())
    }

    @Test
    fun deletingACategoryDropsItsItemRulesByNameOrChannel() = runBlocking {
        // Channel "7:3" lies in News, but its rule has no category name. It can only be matched to
        // News through the channel table.
        db.channelDao().upsertAll(listOf(ChannelEntity(uid = "7:3", playlistId = 7, streamId = "3", name = "Three", streamUrl = "http://localhost/3", categoryName = "News")), 10)
        rules.upsertAll(listOf(item(1, "7:1", category = "News"), item(1, "7:3"), item(1, "7:4", category = "Sport")))
        rules.deleteItemsInCategory(1, 7, "LIVE", "News")
        // "7:1" goes because its rule is named News, and "7:3" goes because its channel is in
        // News. Only the Sport rule "7:4" is left.
        assertEquals(listOf("7:4"), rules.getItemRulesForPlaylist(7).map { it.ruleKey })
    }
}
