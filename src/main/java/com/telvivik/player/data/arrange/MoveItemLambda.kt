/*
 * Moves the category name of one kind to a new slot in a playlist's category order and stores that
 * order as category MOVE edits for the profile. The base order comes from the current edits
 * applied to the categories the channel DAO lists. Stored moves are rewritten from that order, and
 * channels are reordered only when the arranger reports the kind as up to date.
 */
package com.telvivik.player.data.arrange

import com.telvivik.player.data.local.entity.ContentEditEntity

class MoveItemLambda(
    private val arranger: ChannelArranger,
    private val profileId: Long,
    private val pid: Long,
    private val kind: String,
    private val name: String,
    private val position: Int
) {
    suspend fun invokeSuspend() {
        val edits = arranger.loadEdits(profileId, pid)
        val rows = arranger.channelDao.findCategorySummaries(pid, kind)
        val base = ArrayList(ChannelArranger.categoryKeys(rows))
        val baseOrder = edits.buildSortPlan(kind, base)
        // A name missing from the current order makes no change.
        if (name !in baseOrder) return
        val target = baseOrder.toMutableList()
        target.remove(name)
        // The position is clamped to the list without name: with two other categories, 9 becomes 2
        // and name is appended.
        val keep = position.coerceIn(0, target.size)
        target.add(keep, name)
        // Only the existing category moves are rewritten; the moved item itself is
        // left out when the order without its own move already equals the target.
        val old = edits.getCategoryMoves(kind).associateBy { it.itemKey }
        val withoutDrop = ContentEditIndex(
            edits.edits.filterNot {
                it.op == "MOVE" &&
                    it.level == "CATEGORY" &&
                    it.kind == kind &&
                    it.itemKey == name
            }
        )
        val defaultTail = withoutDrop.buildSortPlan(kind, base) == target
        val touch = if (defaultTail) old.keys - name else old.keys + name
        arranger.editDao.deleteCategoryOrders(profileId, pid, kind)
        // New moves get a seq one above the largest stored, or 1 when none exist.
        val floor = (arranger.editDao.getMaxSeq(profileId, pid) ?: 0L) + 1L
        val stamp = ChannelArranger.nowSeconds()
        for ((key, slot) in ArrangeOrder.indexByName(target, touch) as Map<String, Int>) {
            // Moves that already existed keep their seq and timestamp, while name and keys with no
            // old move take floor and stamp.
            val previous = old[key]
            arranger.editDao.upsertEdit(
                ContentEditEntity(
                    profileId = profileId,
                    playlistId = pid,
                    op = "MOVE",
                    level = "CATEGORY",
                    kind = kind,
                    itemKey = key,
                    position = slot,
                    seq = if (key == name || previous == null) floor else previous.seq,
                    categoryName = key,
                    updatedAtSec = if (key == name || previous == null) stamp
                                   else previous.updatedAtSec
                )
            )
        }
        if (!arranger.isUpToDate(profileId, pid, kind)) return
        val refreshed = arranger.loadEdits(profileId, pid)
        arranger.reorderChannels(pid, kind, refreshed, rows)
    }
}
