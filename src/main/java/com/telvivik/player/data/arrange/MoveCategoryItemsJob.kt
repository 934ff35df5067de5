/*
 * Turns the MOVE edits of one category row into a single item-level SORT_AZ edit keyed by the
 * category name. It then re-sorts that row only if the kind is up to date.
 */
package com.telvivik.player.data.arrange

import com.telvivik.player.data.local.entity.ContentEditEntity

// Replaces the item moves of one category row with one item-level A–Z edit.
internal class MoveCategoryItemsJob(
    private val arranger: ChannelArranger,
    private val profileId: Long,
    private val pid: Long,
    private val kind: String,
    private val category: String,
) {
    suspend fun run() {
        val state = arranger.loadEdits(profileId, pid)
        val editDao = arranger.editDao
        // Each moved item goes through replaceEdit with op MOVE before the sort edit is written.
        state.getItemMoves(kind, category).forEach { moved ->
            editDao.replaceEdit(profileId, pid, op = "MOVE", level = "ITEM", kind = kind, itemKey = moved.itemKey)
        }
        val seq = (editDao.getMaxSeq(profileId, pid) ?: 0L) + 1
        editDao.upsertEdit(ContentEditEntity(profileId, pid, op = "SORT_AZ", level = "ITEM", kind = kind, itemKey = category, seq = seq, categoryName = category, updatedAtSec = ChannelArranger.nowSeconds()))
        if (!arranger.isUpToDate(profileId, pid, kind)) return
        // State is reloaded because the edit rows changed after the first loadEdits.
        val state2 = arranger.loadEdits(profileId, pid)
        arranger.fixRowPositions(pid, kind, category, state2)
    }
}
