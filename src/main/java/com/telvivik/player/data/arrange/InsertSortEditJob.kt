/*
 * Clears every category order of one kind and appends a category-level SORT_AZ edit with an empty
 * itemKey. It then reorders the kind's channels only when isUpToDate allows it.
 */
package com.telvivik.player.data.arrange

import com.telvivik.player.data.local.entity.ContentEditEntity

// Replaces the category orders of a kind with one category-level A–Z edit.
internal class InsertSortEditJob(
    private val arranger: ChannelArranger,
    private val profileId: Long,
    private val pid: Long,
    private val kind: String,
) {
    suspend fun run() {
        val editDao = arranger.editDao
        editDao.deleteCategoryOrders(profileId, pid, kind)
        // seq is one past the highest stored seq and starts at 1 when getMaxSeq returns null; for
        // example, a max of 7 gives 8.
        val seq = (editDao.getMaxSeq(profileId, pid) ?: 0L) + 1
        editDao.upsertEdit(ContentEditEntity(profileId, pid, op = "SORT_AZ", level = "CATEGORY", kind = kind, itemKey = "", seq = seq, updatedAtSec = ChannelArranger.nowSeconds()))
        if (!arranger.isUpToDate(profileId, pid, kind)) return
        val state = arranger.loadEdits(profileId, pid)
        arranger.reorderChannels(pid, kind, state, null)
    }
}
