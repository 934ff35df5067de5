/*
 * Gives the UI one entry point for hide rules and playlist arrangement, always scoped to the
 * active profile. Each suspend method first resolves the profile id with awaitProfileId. It then
 * delegates to the hide engine, the arranger or a DAO. The observe methods are keyed on the
 * profile id flow, so a profile switch drops the old profile's stream and subscribes to the new
 * one. syncPlaylistOrder and refreshAll finish through loadStatsCache, which clears statsCache and
 * writes fresh per-kind channel counts to the home snapshot.
 */
package com.telvivik.player.data.hide

import com.telvivik.player.data.arrange.ChannelArranger
import com.telvivik.player.data.home.HomeSnapshotRepository
import com.telvivik.player.data.local.dao.ChannelDao
import com.telvivik.player.data.local.dao.ContentEditDao
import com.telvivik.player.data.local.dao.HideRuleDao
import com.telvivik.player.data.local.dao.PlaylistDao
import com.telvivik.player.data.local.entity.ChannelEntity
import com.telvivik.player.data.local.entity.ContentEditEntity
import com.telvivik.player.data.local.entity.HideRuleEntity
import com.telvivik.player.data.playlist.PlaylistVersionTracker
import com.telvivik.player.data.profile.ProfileStateHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.withContext
import java.util.concurrent.ConcurrentHashMap

/**
 * ruleDao, channelDao, playlistDao and editDao are internal rather than private, so module code
 * handed this repository can read them; observeEdits hands this instance to HiddenRuleObserver.
 */
class HideRepository constructor(
    private val engine: HiddenChannelRepository,
    internal val ruleDao: HideRuleDao,
    internal val channelDao: ChannelDao,
    internal val playlistDao: PlaylistDao,
    private val libraryChanges: PlaylistVersionTracker,
    private val homeSnapshot: HomeSnapshotRepository,
    private val activeProfile: ProfileStateHolder,
    private val arranger: ChannelArranger,
    internal val editDao: ContentEditDao,
) {

    /**
     * Keyed by a (Long, String) pair; within this class it is only ever emptied by loadStatsCache,
     * never filled.
     */
    internal val statsCache = ConcurrentHashMap<Pair<Long, String>, StampedRows>()

    /**
     * Trims before normalizing, so names that differ only in leading or trailing spaces give the
     * same key.
     */
    internal fun normalizeName(name: String): String = app.channels.normalize(name.trim())

    /**
     * flatMapLatest cancels the previous profile's rule query when the id changes; toSet drops
     * rows that compare equal.
     */
    fun observeHiddenChannels() = activeProfile.id
        .flatMapLatest { pid -> ruleDao.observeHiddenForProfile(pid) }
        .map { rows -> rows.toSet() }

    /**
     * Counts the rule rows the query returns, without the deduplication observeHiddenChannels
     * applies.
     */
    fun observeChannelCount(playlistId: Long) = activeProfile.id
        .flatMapLatest { pid -> ruleDao.observeForProfileAndPlaylist(pid, playlistId) }
        .map { rows -> rows.size }

    /**
     * Deletes only the active profile's rules for the playlist and does not re-apply hide flags,
     * unlike resetPlaylist.
     */
    suspend fun clearRules(playlistId: Long) =
        ruleDao.deleteForPlaylist(activeProfile.awaitProfileId(), playlistId)

    suspend fun applyChannelRule(playlistId: Long, category: String, channelName: String, activate: Boolean) {
        val profileId = activeProfile.awaitProfileId()
        engine.updateRuleKey(profileId, playlistId, category, channelName, activate)
    }

    suspend fun updateChannelEdit(playlistId: Long, category: String, oldName: String, newName: String) =
        arranger.renameCategory(activeProfile.awaitProfileId(), playlistId, category, oldName, newName)

    suspend fun replaceChannel(playlistId: Long, category: String, channel: ChannelEntity, newName: String) =
        arranger.moveItem(activeProfile.awaitProfileId(), playlistId, category, channel, newName)

    suspend fun removePlaylist(playlistId: Long, category: String) =
        arranger.enqueueDeleteCategory(activeProfile.awaitProfileId(), playlistId, category)

    suspend fun refreshAll() {
        // The engine's lockMutex runs before the counts are reloaded.
        engine.lockMutex()
        loadStatsCache()
    }

    suspend fun getPlaylistName(playlistId: Long): String? =
        playlistDao.getById(playlistId)?.name

    // Runs on the IO dispatcher; failures are returned as a Result instead of thrown.
    suspend fun loadStatsCache() = withContext(Dispatchers.IO) {
        // runCatching turns a failed clear, count or save into a failed Result instead of throwing
        // to the caller.
        runCatching {
            // The cache is cleared before counting, so if a count query or saveCounts fails the
            // cache stays empty.
            statsCache.clear()
            // Three separate count queries, passed by position in the order LIVE, VOD, SERIES.
            homeSnapshot.saveCounts(channelDao.countVisibleActiveByKind("LIVE"), channelDao.countVisibleActiveByKind("VOD"), channelDao.countVisibleActiveByKind("SERIES"))
        }
    }

    suspend fun syncPlaylistOrder(
        playlistId: Long,
        hiddenCategories: List<String>,
        orderedNames: List<ContentEditEntity>?,
    ) {
        val profileId = activeProfile.awaitProfileId()
        // Hidden categories are handled before edits are queued, and the counts are reloaded after
        // both.
        engine.deleteChannelsForRules(profileId, playlistId, hiddenCategories)
        // A null list leaves edits alone; an empty list is still passed to the arranger.
        if (orderedNames != null) {
            arranger.enqueueApplyContentEdits(activeProfile.awaitProfileId(), playlistId, orderedNames)
        }
        loadStatsCache()
    }

    suspend fun applyCategoryRules(
        playlistId: Long,
        category: String,
        hiddenNames: List<String>,
        activate: Boolean,
    ) {
        val profileId = activeProfile.awaitProfileId()
        engine.replaceRuleChannels(profileId, playlistId, category, hiddenNames, activate)
    }

    suspend fun applyNameRules(
        playlistId: Long,
        names: List<String>,
        activate: Boolean,
    ) {
        val profileId = activeProfile.awaitProfileId()
        engine.addChannelsToRules(profileId, playlistId, names, activate)
    }

    suspend fun applyPlaylistRules(
        playlistId: Long,
        category: String,
        names: List<String>,
        activate: Boolean,
    ) {
        val profileId = activeProfile.awaitProfileId()
        engine.updateRuleChannelsBatch(profileId, playlistId, category, names, activate)
    }

    suspend fun rearrangePlaylist(playlistId: Long, category: String, activate: Boolean) =
        arranger.rebalanceSort(activeProfile.awaitProfileId(), playlistId, activate, category)

    /**
     * Keys are normalized before the set is built, so two rules whose keys differ only in spacing
     * yield one entry.
     */
    fun observeHiddenNames() = activeProfile.id
        .flatMapLatest { pid ->
            ruleDao.observeHiddenForProfile(pid).map { rules -> rules.map { normalizeName(it.ruleKey) } }
        }
        .map { names -> names.toSet() }

    suspend fun saveEdit(playlistId: Long, entry: ContentEditEntity) =
        arranger.upsertDisplayName(activeProfile.awaitProfileId(), playlistId, entry)

    fun observePlaylist(playlistId: Long) = observeRulesForProfiles(playlistId, activeProfile.id)
        .map { rules -> rules.toSet() }

    /** The active profile's saved edits (moves, sorts, renames, country order) of the playlist. */
    @Suppress("UNCHECKED_CAST")
    fun observeEdits(playlistId: Long) = activeProfile.id
        .transformLatest<Long, Any> { profileId -> HiddenRuleObserver(this@HideRepository, playlistId)(this, profileId) }
        .map { edits -> edits as List<ContentEditEntity> }

    /**
     * The playlist's [kind] categories for the hide editor, each with its state under the active
     * profile's rules: those with shown channels (playlist order, shown-channel count), then those
     * its CATEGORY rules hide (their channels are hidden, so they have no count).
     */
    fun observeCategories(playlistId: Long, kind: String) = activeProfile.id
        .flatMapLatest { pid ->
            combine(channelDao.observeCategoryIdCounts(playlistId, kind), ruleDao.observeForProfileAndPlaylist(pid, playlistId)) { rows, rules ->
                val set = HideRuleSet(rules)
                // Keeps rows in query order and drops those whose name is null or empty. For
                // example, (News,5), (null,3) and ("",2) give [(News,5)].
                val shown = rows.mapNotNull { row -> row.name?.takeIf { it.isNotEmpty() }?.let { it to row.count } }
                // Set of shown names, used only to keep a hidden category from being listed twice.
                val names = shown.map { it.first }.toSet()
                // A rule is listed only if it is CATEGORY level, of this kind, hidden and not
                // already shown, and it gets a count of 0. With two shown categories and one
                // hidden, the indices are 0, 1, 2, and the hidden one comes last.
                val hidden = rules.filter { it.level == "CATEGORY" && it.kind == kind && it.hidden && it.ruleKey !in names }.map { it.ruleKey to 0 }
                (shown + hidden).mapIndexed { i, (name, count) ->
                    CategorySummary(kind, name, null, count, i.toLong(), set.getCategoryState(kind, name), null, set.countHiddenItems(kind, name), null, false, i, i)
                }
            }
        }

    suspend fun reorderPlaylist(playlistId: Long, category: String) =
        arranger.insertChannelInSort(activeProfile.awaitProfileId(), playlistId, category)

    /**
     * Returns what editDao.getEditsForPlaylist reads for the active profile and playlist.
     */
    suspend fun clearEdits(playlistId: Long) =
        editDao.getEditsForPlaylist(activeProfile.awaitProfileId(), playlistId)

    suspend fun moveItem(playlistId: Long, category: String, itemName: String, delta: Int) =
        arranger.moveCategory(activeProfile.awaitProfileId(), playlistId, category, itemName, delta)

    suspend fun moveChannel(playlistId: Long, fromCategory: String, toCategory: String) =
        arranger.sortItemsAz(activeProfile.awaitProfileId(), playlistId, fromCategory, toCategory)

    /**
     * Delegates to the same arranger call as setChannelPosition.
     */
    suspend fun moveCategory(playlistId: Long, category: String, position: Int) =
        arranger.selectedPosition(activeProfile.awaitProfileId(), playlistId, category, position)

    /**
     * Rules are deleted before the hide flags are re-applied, so the refresh sees no rules for
     * this playlist; the edits are cleared last.
     */
    suspend fun resetPlaylist(playlistId: Long) {
        val profileId = activeProfile.awaitProfileId()
        ruleDao.deleteForPlaylist(profileId, playlistId)
        engine.refreshHideRules(profileId, playlistId)
        arranger.clearPlaylistEdits(activeProfile.awaitProfileId(), playlistId)
    }

    /** Re-applies the hide flags of the playlist from its rules. */
    suspend fun refreshPlaylist(playlistId: Long) =
        engine.refreshHideRules(activeProfile.awaitProfileId(), playlistId)

    /**
     * Hides the country tags [channelKeys] for every content kind, or shows them again (their COUNTRY
     * rules go), then re-applies the playlist's rules.
     */
    suspend fun applyChannelRules(playlistId: Long, channelKeys: List<String>, hidden: Boolean) {
        // Resolved once and used for every key in the loop.
        val profileId = activeProfile.awaitProfileId()
        // An empty list skips the loop and only re-applies the rules.
        for (code in channelKeys) {
            if (hidden) {
                // Each hidden key gets its own COUNTRY rule covering all kinds, with the key as
                // its label and the engine's current time in seconds. Upserting means a key
                // already present is written again rather than duplicated.
                ruleDao.upsert(HideRuleEntity(profileId, playlistId, HideRuleEntity.COUNTRY, HideRuleEntity.ALL_KINDS, code, true, label = code, updatedAtSec = engine.currentTimeSeconds()))
            } else {
                // Removing a key's COUNTRY rule leaves any CATEGORY rules in place.
                ruleDao.deleteRule(profileId, playlistId, HideRuleEntity.COUNTRY, HideRuleEntity.ALL_KINDS, code)
            }
        }
        // Hide flags are re-applied once after all keys are written, not once per key.
        refreshPlaylist(playlistId)
    }

    /** Hides the category [key] of [scope] (the content kind) in the playlist. */
    suspend fun addScopedRule(playlistId: Long, scope: String, key: String) =
        engine.categoryHideUpdate(activeProfile.awaitProfileId(), playlistId, key, true, scope)

    /** Shows the category again: its own rule goes, so it follows its country. */
    suspend fun removeScopedRule(playlistId: Long, scope: String, key: String) =
        engine.categoryHideUpdate(activeProfile.awaitProfileId(), playlistId, key, false, scope)

    /**
     * Passes the Int itemName through as the position argument, the same call moveCategory makes.
     */
    suspend fun setChannelPosition(playlistId: Long, category: String, itemName: Int) =
        arranger.selectedPosition(activeProfile.awaitProfileId(), playlistId, category, itemName)

    /**
     * The channel and its target position go to the arranger along with the category.
     */
    suspend fun insertChannel(playlistId: Long, category: String, channel: ChannelEntity, position: Int) =
        arranger.applySelectedChanges(activeProfile.awaitProfileId(), playlistId, category, channel, position)
}
