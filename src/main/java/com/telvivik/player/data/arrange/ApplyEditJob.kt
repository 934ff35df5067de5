/*
 * Runs one stored content edit against the channel tables. A FIRST edit rewrites the Country First
 * list and re-applies hidden keys. Every other edit is first passed to replaceEdit, and it
 * triggers a re-sort only when isUpToDate holds for its kind. The when branches are checked in
 * order, so a category-level RENAME never reaches the generic CATEGORY branch.
 */
package com.telvivik.player.data.arrange

import com.telvivik.player.data.local.entity.ContentEditEntity

// Applies one saved edit to the arranged lists.
internal class ApplyEditJob(
    private val edit: ContentEditEntity,
    private val arranger: ChannelArranger,
    private val profileId: Long,
    private val pid: Long,
) {
    suspend fun run() {
        val channelDao = arranger.channelDao
        // FIRST edits skip the edit table and return early, so none of the re-sort branches below
        // run for them.
        if (edit.op == "FIRST") {
            // Drops the country from the Country First list, then re-places
            // the hidden items.
            val state = arranger.loadEdits(profileId, pid)
            val updated = state.firstCountries - edit.itemKey
            arranger.saveCountryOrder(profileId, pid, updated, null)
            arranger.applyHiddenKeys(profileId, pid)
            return
        }
        val editDao = arranger.editDao
        editDao.replaceEdit(profileId, pid, edit.op, edit.level, edit.kind, edit.itemKey)
        // When the kind is not up to date, the edit row is still replaced, but no reordering
        // happens here.
        if (!arranger.isUpToDate(profileId, pid, edit.kind)) return

        val state = arranger.loadEdits(profileId, pid)
        when {
            edit.op == "RENAME" && edit.level == "CATEGORY" -> {
                channelDao.clearCategoryLabel(pid, edit.kind, edit.itemKey)
                if (state.hasSortedKind(edit.kind)) {
                    arranger.reorderChannels(pid, edit.kind, state, null)
                }
            }
            edit.op == "RENAME" -> {
                // Item rename: update the stored row of the first matching channel.
                val m = channelDao.findByUids(listOf(edit.itemKey)).firstOrNull()
                if (m != null) {
                    val originKey = m.uid
                    // Clears the custom name by passing null and derives the sort key from the
                    // channel's stored name m.name.
                    channelDao.setCustomName(originKey, null, sortKeyOf(m.name))
                }
                val origCat = edit.categoryName
                if (origCat != null && state.isItemSorted(edit.kind, origCat)) {
                    arranger.fixRowPositions(pid, edit.kind, origCat, state)
                }
            }
            // Any remaining category-level edit, including a category-level SORT_AZ, reorders the
            // whole kind rather than one row.
            edit.level == "CATEGORY" -> {
                arranger.reorderChannels(pid, edit.kind, state, null)
            }
            edit.op == "SORT_AZ" -> {
                // The itemKey names the row to re-sort.
                arranger.fixRowPositions(pid, edit.kind, edit.itemKey, state)
            }
            else -> {
                // Other edits re-sort only the edited row.
                val cat = edit.categoryName
                if (cat != null) {
                    arranger.fixRowPositions(pid, edit.kind, cat, state)
                }
            }
        }
    }
}
