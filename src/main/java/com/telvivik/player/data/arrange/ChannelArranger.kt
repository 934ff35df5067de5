/*
 * Applies a profile's stored content edits (custom channel names, category labels, category order
 * and item order) to a playlist's channel rows, and records new edits. All editing entry points
 * run under hide.actuallyWithLock, most through save with a job object built from this arranger.
 * The arranging passes load a ContentEditIndex, then sync names and labels, move category blocks,
 * and finally fix item positions, in that order. A row's sortIndex / 16777216 is its category's
 * block and the remainder is its place in that block. reorderChannels moves whole blocks,
 * fixRowPositions rewrites places inside one block, and only the LIVE kind is reordered at all.
 */
package com.telvivik.player.data.arrange

import android.os.SystemClock
import android.util.Log
import androidx.room.withTransaction
import com.telvivik.player.data.hide.HideCatalog
import com.telvivik.player.data.hide.HiddenChannelRepository
import com.telvivik.player.data.local.TelviVikDatabase
import com.telvivik.player.data.local.dao.ContentEditDao
import com.telvivik.player.data.local.dao.CategoryStatRow
import com.telvivik.player.data.local.dao.ArrangeRow
import com.telvivik.player.data.local.dao.ChannelDao
import com.telvivik.player.data.local.dao.ProfileDataDao
import com.telvivik.player.data.local.entity.ChannelEntity
import com.telvivik.player.data.local.entity.ContentEditEntity
import com.telvivik.player.data.profile.ProfileStateHolder

/**
 * database, channelDao and editDao are internal and so visible across the module, while dataDao,
 * hide and activeProfile stay private to this class.
 */
class ChannelArranger(
    internal val database: TelviVikDatabase,
    internal val channelDao: ChannelDao,
    internal val editDao: ContentEditDao,
    private val dataDao: ProfileDataDao,
    private val hide: HiddenChannelRepository,
    private val activeProfile: ProfileStateHolder,
) {

    /**
     * Every arranging pass reads edits through here, so one index covers all of the profile's
     * edits for that playlist.
     */
    suspend fun loadEdits(profileId: Long, playlistId: Long): ContentEditIndex =
        ContentEditIndex(editDao.getEditsForPlaylist(profileId, playlistId))

    /**
     * Returns false only when this kind's data was built for a different profile; applyHiddenKeys
     * uses it to skip such kinds.
     */
    suspend fun isUpToDate(profileId: Long, playlistId: Long, type: String): Boolean {
        val built = dataDao.getProfileIdsForPlaylistKind(playlistId, type)
        // Data built for no profile counts as built for this one.
        return (built ?: profileId) == profileId
    }

    suspend fun applyOrderAndNames(
        profileId: Long,
        playlistId: Long,
        type: String,
    ) {
        val index = loadEdits(profileId, playlistId)
        // A kind with no edits at all leaves the rows untouched and logs nothing.
        if (index.isKindUnused(type)) return

        val t0 = SystemClock.elapsedRealtime()
        // Passing true skips the passes that clear names and labels missing from the edits, so
        // only names the edits set are written; count sums the rows touched by every step, for the
        // log.
        var count = syncNamesFromEdits(playlistId, type, index, true)
        // Category blocks move only when this kind has moves, and before item positions are fixed
        // inside those blocks.
        if (index.hasMovesForKind(type)) {
            count += reorderChannels(playlistId, type, index, null)
        }
        for (name in index.getItemKeysForKind(type)) {
            count += fixRowPositions(playlistId, type, name, index)
        }

        Log.w(
            TAG,
            "$type: order and names applied to fresh rows — $count rows in ${SystemClock.elapsedRealtime() - t0} ms",
        )
    }

    internal suspend fun applyHiddenKeys(profileId: Long, playlistId: Long) {
        val index = loadEdits(profileId, playlistId)
        // One index loaded up front serves every hideable kind; non-LIVE kinds return 0 inside
        // reorderChannels.
        for (type in HideCatalog.getKinds()) {
            if (isUpToDate(profileId, playlistId, type)) {
                reorderChannels(playlistId, type, index, null)
            }
        }
    }

    /**
     * The hide lock is taken first and the Room transaction opens inside it, so operation runs
     * with both held and its writes commit or roll back together.
     */
    suspend fun <T> withHideScope(operation: suspend () -> T): T =
        hide.actuallyWithLock { database.withTransaction { operation() } }

    // Each edit below is saved under the hide lock in one timed transaction.
    private suspend fun save(block: suspend () -> Unit) {
        hide.actuallyWithLock { TimedSaveLambda(this, block).invokeSuspend() }
    }

    /**
     * This method and those after it differ only in the job they hand to save; each job gets this
     * arranger and the caller's ids.
     */
    suspend fun moveCategory(profileId: Long, playlistId: Long, kind: String, name: String, position: Int) =
        save { MoveItemLambda(this, profileId, playlistId, kind, name, position).invokeSuspend() }

    suspend fun insertChannelInSort(profileId: Long, playlistId: Long, kind: String) =
        save { InsertSortEditJob(this, profileId, playlistId, kind).run() }

    suspend fun sortItemsAz(profileId: Long, playlistId: Long, kind: String, category: String) =
        save { MoveCategoryItemsJob(this, profileId, playlistId, kind, category).run() }

    suspend fun resetItemOrder(profileId: Long, playlistId: Long, kind: String, category: String) =
        save { CategoryRefreshJob(this, profileId, playlistId, kind, category).run() }

    suspend fun rebalanceSort(profileId: Long, playlistId: Long, first: Boolean, code: String) =
        save { SortListJob(this, profileId, playlistId, first, code).run() }

    suspend fun selectedPosition(profileId: Long, playlistId: Long, code: String, position: Int) =
        save { ReorderLambda(this, profileId, playlistId, code, position).invokeSuspend() }

    suspend fun upsertDisplayName(profileId: Long, playlistId: Long, edit: ContentEditEntity) =
        save { ApplyEditJob(edit, this, profileId, playlistId).run() }

    suspend fun clearPlaylistEdits(profileId: Long, playlistId: Long) =
        save { ClearContentEditsCoroutine(this, profileId, playlistId)() }

    suspend fun enqueueDeleteCategory(profileId: Long, playlistId: Long, kind: String) =
        save { DeleteContentEditCoroutine(this, profileId, playlistId, kind)() }

    suspend fun enqueueApplyContentEdits(profileId: Long, playlistId: Long, edits: List<ContentEditEntity>) =
        save { ApplyContentEditsCoroutine(this, profileId, playlistId, edits)() }

    suspend fun moveItem(profileId: Long, playlistId: Long, kind: String, row: ChannelEntity, newName: String?) =
        save { RenameChannelCoroutine(newName, this, profileId, playlistId, kind, row)() }

    suspend fun applySelectedChanges(profileId: Long, playlistId: Long, kind: String, row: ChannelEntity, position: Int) =
        save { checkContinuation(row, profileId, playlistId, kind, position) }

    /**
     * The inner call takes newName first, so it resolves to another renameCategory overload, not
     * to this method.
     */
    suspend fun renameCategory(profileId: Long, playlistId: Long, kind: String, name: String, newName: String?) =
        save { renameCategory(newName, profileId, playlistId, kind, name) }

    /**
     * Unlike the profile-scoped clearPlaylistEdits, this overload takes only the hide lock, not
     * save's timed transaction, and passes just the playlist id.
     */
    suspend fun clearPlaylistEdits(playlistId: Long) {
        hide.actuallyWithLock { editDao.deleteCategoryMoves(playlistId) }
    }

    suspend fun saveChannelEdit(
        profileId: Long,
        playlistId: Long,
        name: String,
        edit: ChannelEntity,
    ) = hide.actuallyWithLock {
        // Puts name at the front of the country order, then every other FIRST edit's key in the
        // order the DAO returns them. Example: stored keys a, b, c with name c give c, a, b.
        val keys = arrayListOf(name)
        editDao.getEditsForPlaylist(profileId, playlistId)
            .filter { it.op == "FIRST" && it.itemKey != name }
            .mapTo(keys) { it.itemKey }
        // name is passed as movedKey, so among existing keys it alone gets a fresh seq and time;
        // categories are then reordered for kinds built for this profile.
        saveCountryOrder(profileId, playlistId, keys, name)
        applyHiddenKeys(profileId, playlistId)
    }

    // Rewrites the whole country order; only the moved key and new keys get a fresh seq and time.
    internal suspend fun saveCountryOrder(
        profileId: Long,
        playlistId: Long,
        keys: List<String>,
        movedKey: String?,
    ) {
        // Only FIRST edits are looked up, keyed by item, so each key's earlier seq and time can be
        // carried over.
        val previous = editDao.getEditsForPlaylist(profileId, playlistId)
            .filter { it.op == "FIRST" }
            .associateBy { it.itemKey }
        for (key in previous.keys) {
            editDao.replaceEdit(profileId, playlistId, "FIRST", "COUNTRY", "ALL", key)
        }
        // One seq shared by every moved or new key: one above the highest seq, or 1 when the
        // profile has none for this playlist.
        val nextSeq = (editDao.getMaxSeq(profileId, playlistId) ?: 0L) + 1L
        val now = nowSeconds()
        // Position is the key's index in keys. Example: keys c, a, b with movedKey c write c at 0
        // with nextSeq and now, and a at 1 and b at 2 with their stored seq and updatedAtSec.
        keys.forEachIndexed { position, key ->
            val old = previous[key]
            editDao.upsertEdit(
                ContentEditEntity(
                    profileId,
                    playlistId,
                    "FIRST",
                    "COUNTRY",
                    "ALL",
                    key,
                    position,
                    if (key != movedKey && old != null) old.seq else nextSeq,
                    updatedAtSec = if (key != movedKey && old != null) old.updatedAtSec else now,
                ),
            )
        }
    }

    suspend fun fixRowPositions(
        playlistId: Long,
        type: String,
        name: String,
        index: ContentEditIndex,
    ): Int {
        // Only LIVE rows have block positions; any other kind returns 0 with nothing written.
        if (type != "LIVE") return 0
        var rows = channelDao.findCategoryRows(playlistId, type, name)
        if (rows.isEmpty()) return 0
        // Rows below the first block still have flat ranks: convert the categories, then read again.
        if (rows.any { it.sortIndex < 16777216L }) {
            reorderChannels(playlistId, type, index, null)
            // Read again so the block and the comparisons below use the ranks reorderChannels just
            // wrote.
            rows = channelDao.findCategoryRows(playlistId, type, name)
        }
        // The plan sees each row's shown name: its custom name when set, otherwise its original
        // name.
        val names = rows.associate { it.uid to (it.customName ?: it.name) }
        // The starting order is the uids sorted by providerSort, which buildItemPlan then
        // rearranges according to the edits.
        val order = index.buildItemPlan(type, name, ArrayList(itemKeys(rows))) { names[it] }
        // The block comes from the lowest rank in the category, and every row is written into that
        // one block. Example: ranks 3*16777216+7 and 3*16777216+2 give block 3, so the plan's
        // first two keys get 3*16777216+0 and 3*16777216+1.
        val block = rows.minOf { it.sortIndex } / 16777216L
        val byKey = rows.associateBy { it.uid }
        var count = 0
        order.forEachIndexed { position, key ->
            val rank = block * 16777216L + position
            // Only ranks that differ are written, so the count is the number of rows actually
            // moved.
            if (byKey.getValue(key).sortIndex != rank) {
                channelDao.setSortIndex(key, rank)
                count++
            }
        }
        return count
    }

    suspend fun hasArrangedRows(playlistId: Long, type: String): Boolean {
        if (type != "LIVE") return false
        // Uses the profile the data was built for, falling back to waiting for the active profile.
        val profileId = dataDao.getProfileIdsForPlaylistKind(playlistId, type) ?: activeProfile.awaitProfileId()
        val index = loadEdits(profileId, playlistId)
        return index.hasMovesForKind(type) || index.getItemKeysForKind(type).isNotEmpty()
    }

    /**
     * Gives each category, plus uncategorized rows under NONE, a block matching the planned order
     * while keeping as many current blocks as possible, and returns the rows changed. A null rows
     * reads the summaries from the DAO.
     */
    suspend fun reorderChannels(
        playlistId: Long,
        type: String,
        index: ContentEditIndex,
        rows: List<CategoryStatRow>?,
    ): Int {
        if (type != "LIVE") return 0
        val categories = rows ?: channelDao.findCategorySummaries(playlistId, type)
        // Uncategorized rows take part only when there is at least one.
        val uncategorized = channelDao.getUncategorizedStats(playlistId, type).takeIf { it.count > 0 }
        if (categories.isEmpty() && uncategorized == null) return 0
        // No row sits in a block yet, so every row gets converted from flat ranks.
        val needsConversion = categories.none { it.provider >= 0L } &&
            (uncategorized == null || uncategorized.provider < 0L)

        // Categories start in provider-then-position order, the edits reorder them, and NONE
        // always comes last.
        val keys = index.buildSortPlan(type, ArrayList(categoryKeys(categories))) +
            (if (uncategorized != null) listOf(NONE) else emptyList())
        val currentBlocks = categories.associate { it.name to it.position / 16777216L } +
            (if (uncategorized != null) listOf(NONE to uncategorized.position / 16777216L) else emptyList())

        // Stays empty when there are no keys; becomes null when a gap can't be filled, which falls
        // back to evenly spaced blocks for all keys.
        var planned: Map<String, Long>? = emptyMap()
        if (keys.isNotEmpty()) {
            // Keep the longest run of categories whose blocks are already in order and fit the rest in between.
            val current = keys.map { currentBlocks[it] ?: -1L }
            // Longest strictly increasing run, found by patience sorting: tails[j] holds the index
            // ending the best run of length j+1 with the smallest last block, and previous links
            // each index to the one before it in its run.
            val tails = ArrayList<Int>()
            val previous = IntArray(current.size) { -1 }
            for (i in current.indices) {
                val value = current[i]
                if (value < 1L) continue
                var low = 0
                var high = tails.size
                while (low < high) {
                    val mid = (low + high) ushr 1
                    if (current[tails[mid]] < value) {
                        low = mid + 1
                    } else {
                        high = mid
                    }
                }
                if (low > 0) {
                    previous[i] = tails[low - 1]
                }
                if (low == tails.size) {
                    tails.add(i)
                } else {
                    tails[low] = i
                }
            }
            // Walking previous back from the last tail rebuilds one longest run, which is then
            // reversed into key order.
            val chain: List<Int> = if (tails.isEmpty()) {
                emptyList()
            } else {
                val found = ArrayList<Int>(tails.size)
                var at = tails.last()
                while (at >= 0) {
                    found.add(at)
                    at = previous[at]
                }
                found.reverse()
                found
            }
            val kept = chain.toHashSet()
            val result = HashMap<String, Long>(keys.size * 2)
            var base = 0L
            var failed = false
            var i = 0
            // Example: current 5, -1, 3, 9 keeps indexes 2 and 3 (blocks 3 and 9). Keys 0 and 1
            // lie between base 0 and upper 3, so step is 3 / 3 = 1 and they get blocks 1 and 2.
            while (i < keys.size) {
                if (i in kept) {
                    base = current[i]
                    result[keys[i]] = base
                    i++
                    continue
                }
                var end = i
                while (end < keys.size && end !in kept) {
                    end++
                }
                val gap = end - i
                // A run after the last kept key has no upper bound, so its keys are spaced 4096
                // blocks apart above base.
                val upper = if (end < keys.size) current[end] else (gap + 1) * 4096L + base
                val step = (upper - base) / (gap + 1)
                // No room between two kept blocks, e.g. two keys between blocks 4 and 6 give step
                // 2 / 3 = 0, so the whole plan is dropped.
                if (step < 1L) {
                    failed = true
                    break
                }
                for (k in 0 until gap) {
                    result[keys[i + k]] = (k + 1) * step + base
                }
                i = end
            }
            planned = if (failed) null else result
        }
        val blocks: Map<String, Long> = planned ?: RankSpacing.evenlySpaced(keys)

        var result = 0
        val started = SystemClock.elapsedRealtime()
        // Once rows sit in blocks, only keys whose block changed are moved, one DAO call each.
        if (!needsConversion) {
            for (key in keys) {
                val block = blocks.getValue(key)
                if (currentBlocks[key] != block) {
                    result += if (key == NONE) {
                        channelDao.moveUncategorizedBlock(playlistId, type, block)
                    } else {
                        channelDao.moveCategoryBlock(playlistId, type, key, block)
                    }
                }
            }
            Log.w(TAG, "$type: category order — $result rows in ${SystemClock.elapsedRealtime() - started} ms")
            return result
        }

        // Conversion writes every key, even one whose block already matches: each gets its planned
        // block plus a value from spacing the keys evenly in their current rank order.
        val byRank = categories.map { it.name to it.position } +
            (if (uncategorized != null) listOf(NONE to uncategorized.position) else emptyList())
        val ordered = RankSpacing.evenlySpaced(byRank.sortedBy { it.second }.map { it.first })
        for (key in keys) {
            val block = blocks.getValue(key)
            val order = ordered.getValue(key)
            result += if (key == NONE) {
                channelDao.convertUncategorizedBlock(playlistId, type, block, order)
            } else {
                channelDao.convertCategoryBlock(playlistId, type, key, block, order)
            }
        }
        Log.w(TAG, "$type: converted $result rows to blocks in ${SystemClock.elapsedRealtime() - started} ms")
        return result
    }

    companion object {
        internal fun nowSeconds(): Long = System.currentTimeMillis() / 1000
        const val MAX_NAME = 40
        /**
         * Key for uncategorized rows in the key lists and block maps, kept apart from category
         * names.
         */
        private const val NONE = "\u0000"
        private const val TAG = "Arrange"
        /**
         * Largest number of uids sent to findByUids in one call.
         */
        private const val SQL_VARS = 900

        /**
         * Provider order first, with current position breaking ties; this is the starting order
         * buildSortPlan receives.
         */
        internal fun categoryKeys(rows: List<CategoryStatRow>): List<String> = rows.sortedWith(compareBy({ it.provider }, { it.position })).map { it.name }

        internal fun itemKeys(rows: List<ArrangeRow>): List<String> = rows.sortedBy { it.providerSort }.map { it.uid }
    }

    /**
     * Writes custom names and category labels from the edits and returns the summed DAO counts;
     * with onlyUncustomized false it first clears names and labels the edits no longer set.
     */
    suspend fun syncNamesFromEdits(
        playlistId: Long,
        type: String,
        index: ContentEditIndex,
        onlyUncustomized: Boolean,
    ): Int {
        var count = 0
        val renames = index.getItemNamesByKind(type)
        if (!onlyUncustomized) {
            val stale = channelDao.findCustomNamedByPlaylistAndKind(playlistId, type).filter { !renames.containsKey(it.uid) }
            for (row in stale) {
                // Clearing a name also recomputes the row's sort key from its original name.
                count += channelDao.setCustomName(row.uid, null, sortKeyOf(row.name))
            }
        }
        // Uids go in chunks of SQL_VARS, and only rows that findByUids returns are updated.
        for (chunk in renames.keys.chunked(SQL_VARS)) {
            for (row in channelDao.findByUids(chunk)) {
                count += channelDao.setCustomName(
                    row.uid,
                    renames[row.uid],
                    sortKeyFor(row.name, renames[row.uid]),
                )
            }
        }
        val assignments = index.getCategoryNamesByKind(type)
        if (!onlyUncustomized) {
            val stale = channelDao.findLabeledCategories(playlistId, type).filter { !assignments.containsKey(it) }
            for (key in stale) {
                count += channelDao.clearCategoryLabel(playlistId, type, key)
            }
        }
        // Every assigned label is written, even one that has not changed.
        for ((key, value) in assignments) {
            count += channelDao.setCategoryLabel(playlistId, type, key, value!!)
        }
        return count
    }

    /**
     * Full pass: names and labels with stale ones cleared, then, for LIVE only, category blocks,
     * restoreItemRanks and the item positions for each item key.
     */
    suspend fun arrangeCategory(
        playlistId: Long,
        type: String,
        index: ContentEditIndex,
    ): Int {
        var total = syncNamesFromEdits(playlistId, type, index, false)
        if (type != "LIVE") return total
        total += reorderChannels(playlistId, type, index, null)
        total += channelDao.restoreItemRanks(type, playlistId)
        for (id in index.getItemKeysForKind(type)) {
            total += fixRowPositions(playlistId, type, id, index)
        }
        return total
    }

    suspend fun diffAndApplyEdits(
        playlistId: Long,
        type: String,
        old: ContentEditIndex,
        new: ContentEditIndex,
    ): Int {
        // Nothing to do when neither index has edits for this kind.
        if (old.isKindUnused(type) && new.isKindUnused(type)) return 0
        var count = 0
        val oldNames = old.getItemNamesByKind(type)
        val newNames = new.getItemNamesByKind(type)
        // Names the new edits no longer set go back to the original name.
        val dropped = oldNames.keys - newNames.keys
        if (dropped.isNotEmpty()) {
            for (chunk in dropped.chunked(SQL_VARS)) {
                for (row in channelDao.findByUids(chunk)) {
                    count += channelDao.setCustomName(row.uid, null, sortKeyOf(row.name))
                }
            }
        }
        // Only names that are new or differ from the old index are written, kept in the new
        // index's order.
        val changed = LinkedHashMap<String, String?>()
        for ((key, value) in newNames) {
            if (oldNames[key] != value) {
                changed[key] = value
            }
        }
        if (changed.isNotEmpty()) {
            for (chunk in changed.keys.chunked(SQL_VARS)) {
                for (row in channelDao.findByUids(chunk)) {
                    count += channelDao.setCustomName(
                        row.uid,
                        changed[row.uid],
                        sortKeyFor(row.name, changed[row.uid]),
                    )
                }
            }
        }
        val oldValues = old.getCategoryNamesByKind(type)
        val newValues = new.getCategoryNamesByKind(type)
        // Labels follow the same rule: keys no longer labelled are cleared, and new or changed
        // labels are set.
        for (key in oldValues.keys - newValues.keys) {
            count += channelDao.clearCategoryLabel(playlistId, type, key)
        }
        for ((key, value) in newValues) {
            if (oldValues[key] != value) {
                count += channelDao.setCategoryLabel(playlistId, type, key, value!!)
            }
        }
        // Moves in either index trigger a reorder, so dropping the last move still rebuilds the
        // blocks from the new plan.
        if (old.hasMovesForKind(type) || new.hasMovesForKind(type)) {
            count += reorderChannels(playlistId, type, new, null)
        }
        // Item keys from both indexes are positioned against the new one, so a category that lost
        // its item order is rewritten too; a key in both lists runs twice.
        for (id in old.getItemKeysForKind(type) + new.getItemKeysForKind(type)) {
            count += fixRowPositions(playlistId, type, id, new)
        }
        return count
    }

    suspend fun arrangeAll(playlistId: Long, profileId: Long, type: String): Int {
        val index = loadEdits(profileId, playlistId)
        return arrangeCategory(playlistId, type, index)
    }

    /**
     * When profile is given, its edits act as the old index and profileId's edits as the new one,
     * so only the difference is written; a null profile runs the full arrangeCategory pass.
     */
    suspend fun arrangeIfNeeded(playlistId: Long, profileId: Long, profile: Long?, type: String): Int {
        val index = loadEdits(profileId, playlistId)
        val previous = profile?.let { loadEdits(it, playlistId) }
        if (previous != null) {
            return diffAndApplyEdits(playlistId, type, previous, index)
        }
        return arrangeCategory(playlistId, type, index)
    }
}
