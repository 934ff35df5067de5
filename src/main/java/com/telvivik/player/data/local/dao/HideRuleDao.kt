/*
 * Declares persistence for per-profile hide rules keyed by profile, playlist, level, kind and rule
 * key: upserts, scoped deletes, one-shot reads, and Flow observers for rules and counts.
 */
package com.telvivik.player.data.local.dao

import com.telvivik.player.data.local.entity.HideRuleEntity
import kotlinx.coroutines.flow.Flow

/** Per-profile hide rules (the `hide_rules` table); implemented by [HideRuleDao_Impl]. */
interface HideRuleDao {
    suspend fun upsert(rule: HideRuleEntity)
    suspend fun upsertAll(rules: List<HideRuleEntity>)
    suspend fun deleteRule(profileId: Long, playlistId: Long, level: String, kind: String, ruleKey: String)
    suspend fun deleteForProfile(profileId: Long)
    suspend fun deleteForPlaylist(profileId: Long, playlistId: Long)
    /**
     * No profile id is taken, so this reaches every profile's rules for the given playlist.
     */
    suspend fun deleteForPlaylistAllProfiles(playlistId: Long)
    suspend fun deleteItemsInCategory(profileId: Long, playlistId: Long, kind: String, categoryName: String)
    suspend fun getAll(): List<HideRuleEntity>
    suspend fun getForProfileAndPlaylist(profileId: Long, playlistId: Long): List<HideRuleEntity>
    suspend fun getItemRulesForPlaylist(playlistId: Long): List<HideRuleEntity>
    fun observeForProfileAndPlaylist(profileId: Long, playlistId: Long): Flow<List<HideRuleEntity>>
    fun observeHiddenForProfile(profileId: Long): Flow<List<HideRuleEntity>>
    /**
     * The counts come from SQL COUNT(*), which yields 0 when no rows match, matching the non-null
     * Int.
     */
    fun observeHiddenCount(profileId: Long): Flow<Int>
    fun observeTotalCount(): Flow<Int>
    fun observeRuleCounts(profileId: Long): Flow<List<PlaylistRuleCount>>
}
