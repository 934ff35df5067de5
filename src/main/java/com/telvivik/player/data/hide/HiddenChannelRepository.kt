package com.telvivik.player.data.hide

import androidx.room.withTransaction
import com.telvivik.player.data.local.TelviVikDatabase
import com.telvivik.player.data.local.dao.ChannelDao
import com.telvivik.player.data.local.dao.HideRuleDao
import com.telvivik.player.data.local.dao.ProfileDataDao
import com.telvivik.player.data.local.entity.ChannelEntity
import com.telvivik.player.data.local.entity.HideRuleEntity
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Keeps the hidden flag on channels in sync with the hide rules and the
 * content filter of a profile.
 *
 * Write operations are serialised through [mutex]; values passed to SQL
 * are processed in chunks of [SQL_VARS].
 */
class HiddenChannelRepository(
    private val database: TelviVikDatabase,
    internal val channelDao: ChannelDao,
    internal val ruleDao: HideRuleDao,
    private val dataDao: ProfileDataDao,
    internal val effective: KidsDataLoader,
) {

    private val mutex = Mutex()

    /** Re-applies the hide flags of every catalogued kind inside one transaction. */
    suspend fun refreshHideRules(profileId: Long, playlistId: Long) {
        mutex.withLock {
            database.withTransaction {
                reapplyAllKinds(profileId, playlistId)
            }
        }
    }

    /**
     * For each kind in [HideCatalog] owned by [profileId]: clears the hide
     * flags, then applies the filter and the hide rules again unless the
     * filter is adult-restricted.
     */
    private suspend fun reapplyAllKinds(profileId: Long, playlistId: Long) {
        // The filter is loaded once and shared by every kind in this pass.
        val filter = effective.loadKidsData(profileId, playlistId)
        for (kind in HideCatalog.getKinds()) {
            // Kinds whose stored profile belongs to another profile are left untouched, flags
            // included; a kind with no stored profile counts as this profile's.
            if (!isSourceUnchanged(profileId, playlistId, kind)) continue
            channelDao.clearHiddenInPlaylist(playlistId, kind)
            // The flags are cleared before this check, so with an adult-restricted filter the kind
            // ends with every hide flag cleared and nothing reapplied.
            if (filter.isAdultRestricted()) continue
            val rows = channelDao.findCategoryNames(playlistId, kind)
            applyRuleInChunks(playlistId, kind, filter, rows, hide = true)
            applyRuleKeys(kind, filter)
        }
    }

    /**
     * Re-applies the filter and the hide rules for each kind in [rules]
     * of [playlistId]. Nothing is done when the filter is adult-restricted.
     */
    suspend fun refreshChannelsForRules(
        profileId: Long,
        playlistId: Long,
        rules: List<String>,
    ) {
        val data = effective.loadKidsData(profileId, playlistId)
        if (data.isAdultRestricted()) return
        for (rule in rules) {
            val keys = channelDao.findCategoryNames(playlistId, rule)
            applyRuleInChunks(playlistId, rule, data, keys, hide = true)
            applyRuleKeys(rule, data)
        }
    }

    /**
     * Hides the [uids] the filter matches for [ruleKind]; unless [hide] is set,
     * the remaining ones are unhidden. Returns the number of rows changed.
     */
    suspend fun applyRuleInChunks(
        playlistId: Long,
        ruleKind: String,
        filter: ContentFilter,
        uids: Collection<String>,
        hide: Boolean,
    ): Int {
        var touched = 0
        val visible = ArrayList<String>()
        val hidden = ArrayList<String>()
        for (uid in uids) {
            if (filter.isAllowed(ruleKind, uid)) visible.add(uid) else hidden.add(uid)
        }
        // Values are split into chunks of SQL_VARS so no single statement exceeds the parameter
        // limit.
        val sqliteBatch = SQL_VARS
        for (chunk in visible.chunked(sqliteBatch)) {
            touched += channelDao.setChannelsHidden(playlistId, ruleKind, chunk, true)
        }
        if (!hide) {
            // Also unhide the keys the filter did not match.
            for (chunk in hidden.chunked(sqliteBatch)) {
                touched += channelDao.setChannelsHidden(playlistId, ruleKind, chunk, false)
            }
        }
        return touched
    }

    /**
     * Applies the hide rules of [kind] from [filter] by rule key. Keys of
     * non-hidden rules are unhidden; for kids filters, keys whose category
     * is locked stay hidden. Returns the number of rows changed.
     */
    suspend fun applyRuleKeys(kind: String, filter: ContentFilter): Int {
        val ruleList = filter.rules.getItemsByKind(kind)
        // A kind with no rules changes nothing and skips every query.
        if (ruleList.isEmpty()) return 0
        val sqliteBatch = SQL_VARS
        var touched = 0
        val hiddenUids = ruleList.filter { it.hidden }.map { it.ruleKey }
        for (chunk in hiddenUids.chunked(sqliteBatch)) {
            touched += channelDao.setHiddenForUids(chunk, true)
        }
        var unhiddenUids = ruleList.filter { !it.hidden }.map { it.ruleKey }
        if (filter.isKids && unhiddenUids.isNotEmpty()) {
            // Category of each key, for the kids lock check.
            val categoryByUid = HashMap<String, String?>()
            for (chunk in unhiddenUids.chunked(sqliteBatch)) {
                val rows = channelDao.findCategoriesByUids(chunk)
                for (row in rows) {
                    categoryByUid[row.uid] = row.categoryName
                }
            }
            // Keys with no channel row are looked up as a null category in the lock check.
            unhiddenUids = unhiddenUids.filter { uid ->
                !filter.isLockedByKids(kind, categoryByUid[uid])
            }
        }
        for (chunk in unhiddenUids.chunked(sqliteBatch)) {
            touched += channelDao.setHiddenForUids(chunk, false)
        }
        return touched
    }

    /** Marks [uids] of [ruleKind] in [playlistId] as hidden. */
    suspend fun updateRuleChannels(
        profileId: Long,
        playlistId: Long,
        ruleKind: String,
        uids: List<String>,
    ) {
        mutex.withLock {
            // An empty list returns without opening a transaction.
            if (uids.isNotEmpty()) {
                database.withTransaction {
                    for (chunk in uids.chunked(SQL_VARS)) {
                        channelDao.setChannelsHidden(playlistId, ruleKind, chunk, true)
                    }
                }
            }
        }
    }

    /** Waits until no other operation holds the lock. */
    suspend fun lockMutex() {
        // Taking and releasing the lock at once acts as a barrier: it returns only after every
        // operation queued before it has finished.
        mutex.withLock { }
    }

    /** Deletes all hide rules of [profileId]. */
    suspend fun deleteHiddenRules(profileId: Long) {
        mutex.withLock {
            ruleDao.deleteForProfile(profileId)
        }
    }

    /** Deletes the hide rules of playlist [playlistId] in every profile, before the playlist goes. */
    suspend fun deleteRulesBefore(playlistId: Long) {
        mutex.withLock { ruleDao.deleteForPlaylistAllProfiles(playlistId) }
    }

    /** Current time in epoch seconds. */
    internal fun currentTimeSeconds(): Long =
        System.currentTimeMillis() / 1000

    /** Runs one hide update of [profileId]'s [playlistId] in one transaction (callers may take the lock inside). */
    internal suspend fun resetStale(profileId: Long, playlistId: Long, block: suspend () -> Unit) =
        database.withTransaction { block() }

    /** Runs [block] while holding the lock. */
    suspend fun <T> actuallyWithLock(block: suspend () -> T): T {
        // Mutex is not reentrant, so if block calls a method of this class that takes the same
        // lock, it suspends forever.
        return mutex.withLock { block() }
    }

    /** Hides or unhides the channels matched by [uids]. */
    suspend fun addChannelsToRules(
        profileId: Long,
        playlistId: Long,
        uids: Collection<String>,
        hide: Boolean,
    ) {
        mutex.withLock {
            // An empty collection returns without opening a transaction; otherwise every chunk
            // runs in the same transaction, so a failure rolls back all of them.
            if (uids.isNotEmpty()) {
                database.withTransaction {
                    for (chunk in uids.chunked(SQL_VARS)) {
                        channelDao.setHiddenForUids(chunk, hide)
                    }
                }
            }
        }
    }

    /** Replaces the hide rules of [ruleKind] with [uids]. */
    suspend fun replaceRuleChannels(
        profileId: Long,
        playlistId: Long,
        ruleKind: String,
        uids: Collection<String>,
        hide: Boolean,
    ) {
        mutex.withLock {
            if (uids.isNotEmpty()) {
                database.withTransaction {
                    // Rules are stamped in epoch seconds, matching currentTimeSeconds.
                    ruleDao.upsertAll(uids.map { HideRuleEntity(profileId, playlistId, HideRuleEntity.ITEM, ruleKind, it, hide, updatedAtSec = currentTimeSeconds()) })
                }
            }
        }
    }

    /**
     * Inserts [channel] inside a transaction and, when it was new, applies
     * the filter for [ruleKind]. Returns whether the channel was inserted.
     */
    suspend fun tryInsertChannel(
        profileId: Long,
        playlistId: Long,
        ruleKind: String,
        channel: ChannelEntity,
    ): Boolean {
        return mutex.withLock {
            database.withTransaction {
                // With an ignoring insert, -1 means a row with the same key already existed, so
                // the filter is applied only to channels that are really new.
                val inserted = channelDao.findByUid(channel.uid) == null && run { channelDao.upsertAll(listOf(channel), 1); true }
                if (inserted) {
                    val filter = effective.loadKidsData(profileId, playlistId)
                    if (!filter.isAdultRestricted()) {
                        val keys = channelDao.findCategoryNames(playlistId, ruleKind)
                        applyRuleInChunks(playlistId, ruleKind, filter, keys, hide = true)
                    }
                }
                inserted
            }
        }
    }

    /** Replaces the hide rule key [oldKind] with [newKind]. */
    suspend fun updateRuleKey(profileId: Long, playlistId: Long, oldKind: String, newKind: String, hidden: Boolean) {
        mutex.withLock {
            database.withTransaction {
                ruleDao.getForProfileAndPlaylist(profileId, playlistId).filter { it.ruleKey == oldKind }.forEach {
                    ruleDao.deleteRule(profileId, playlistId, it.level, it.kind, oldKind)
                    ruleDao.upsert(it.copy(ruleKey = newKind, hidden = hidden, updatedAtSec = currentTimeSeconds()))
                }
            }
        }
    }

    /** Adds or updates hide rules of [ruleKind] for [uids] in chunks of [SQL_VARS]. */
    suspend fun updateRuleChannelsBatch(
        profileId: Long,
        playlistId: Long,
        ruleKind: String,
        uids: Collection<String>,
        hide: Boolean,
    ) {
        mutex.withLock {
            if (uids.isNotEmpty()) {
                database.withTransaction {
                    for (chunk in uids.chunked(SQL_VARS)) {
                        // The time is read again for each chunk, so chunks of one call can get
                        // stamps up to a second apart.
                        ruleDao.upsertAll(chunk.map { HideRuleEntity(profileId, playlistId, HideRuleEntity.ITEM, ruleKind, it, hide, updatedAtSec = currentTimeSeconds()) })
                    }
                }
            }
        }
    }

    /**
     * Re-applies the hide flags of [kind] after the filter changed from
     * [oldFilter] to [newFilter]. Without an old filter, the flags of the kind
     * are cleared and applied from scratch. Returns the number of rows changed.
     */
    suspend fun removeUnhiddenChannels(
        playlistId: Long,
        kind: String,
        oldFilter: ContentFilter?,
        newFilter: ContentFilter,
    ): Int {
        if (oldFilter == null) {
            val cleared = channelDao.clearHiddenInPlaylist(playlistId, kind)
            if (newFilter.isAdultRestricted()) return cleared
            val keys = channelDao.findCategoryNames(playlistId, kind)
            // The count is the rows cleared plus the rows changed when the filter is applied
            // again, so one row can be counted more than once.
            val applied = cleared + applyRuleInChunks(playlistId, kind, newFilter, keys, hide = true)
            return applyRuleKeys(kind, newFilter) + applied
        }
        var touched = 0
        // Keys whose filter result differs between the two filters.
        val keys = channelDao.findCategoryNames(playlistId, kind)
        // Only keys whose verdict flips between the two filters are rewritten. A key allowed by
        // the old filter and refused by the new one is in this list; a key refused by both is not.
        val changed = keys.filter { oldFilter.isAllowed(kind, it) != newFilter.isAllowed(kind, it) }
        if (changed.isNotEmpty()) {
            // With hide = false, changed keys the new filter refuses are also unhidden, not only
            // hidden ones.
            touched += applyRuleInChunks(playlistId, kind, newFilter, changed, hide = false)
        }
        // Rules come from both filters, so a rule removed in the new filter is still re-evaluated;
        // distinct stops a key from being updated twice.
        val ruleKeys = (oldFilter.rules.getItemsByKind(kind) + newFilter.rules.getItemsByKind(kind))
            .map { it.ruleKey }
            .distinct()
        if (ruleKeys.isEmpty()) return touched
        val categoryByUid = HashMap<String, String?>()
        for (chunk in ruleKeys.chunked(SQL_VARS)) {
            val rows = channelDao.findCategoriesByUids(chunk)
            for (row in rows) {
                categoryByUid[row.uid] = row.categoryName
            }
        }
        // Only keys that have a channel row are kept. containsKey separates a missing row from a
        // row whose category is null.
        val known = ruleKeys.filter { categoryByUid.containsKey(it) }
        val toHide = ArrayList<String>()
        val toShow = ArrayList<String>()
        for (uid in known) {
            // Each rule key gets its final state from the new filter alone, using its category.
            if (newFilter.isBlocked(kind, uid, categoryByUid[uid])) toHide.add(uid) else toShow.add(uid)
        }
        for (chunk in toHide.chunked(SQL_VARS)) {
            touched += channelDao.setHiddenForUids(chunk, true)
        }
        for (chunk in toShow.chunked(SQL_VARS)) {
            touched += channelDao.setHiddenForUids(chunk, false)
        }
        return touched
    }

    /** Deletes the hide rules for [uids] and unhides their channels. */
    suspend fun deleteChannelsForRules(profileId: Long, playlistId: Long, uids: List<String>) {
        mutex.withLock {
            database.withTransaction {
                ruleDao.getForProfileAndPlaylist(profileId, playlistId).filter { it.ruleKey in uids }
                    .forEach { ruleDao.deleteRule(profileId, playlistId, it.level, it.kind, it.ruleKey) }
                // The rules are removed and their channels unhidden in one transaction, so a
                // failure leaves neither change behind.
                for (chunk in uids.chunked(SQL_VARS)) {
                    channelDao.setHiddenForUids(chunk, false)
                }
            }
        }
    }

    /**
     * True when the profile stored for [kind] in [playlistId] is [profileId],
     * or when none is stored.
     */
    suspend fun isSourceUnchanged(profileId: Long, playlistId: Long, kind: String): Boolean {
        // A null result means nothing is stored, and the elvis then compares profileId with
        // itself, so the result is true.
        val storedProfile = dataDao.getProfileIdsForPlaylistKind(playlistId, kind)
        return (storedProfile ?: profileId) == profileId
    }

    private companion object {
        /**
         * 900 keeps each statement under SQLite's default limit of 999 bound parameters, leaving
         * room for other arguments such as playlistId and ruleKind that share the statement.
         */
        const val SQL_VARS = 900
    }
}
