package com.telvivik.player.data.hide

import com.telvivik.player.data.local.dao.PlaylistEditCount
import kotlinx.coroutines.flow.FlowCollector

/**
 * Groups the emitted rows by category and emits, per category, the summed counts of
 * non-rename rows and of "RENAME" rows to [downstream].
 */
internal class HideCountMapper(
    private val downstream: FlowCollector<Map<Long, EditCounts>>,
) : FlowCollector<List<PlaylistEditCount>> {
    override suspend fun emit(value: List<PlaylistEditCount>) {
        // Each categoryId gets one entry even when several rows share it.
        val grouped = value.groupBy { it.playlistId }
        val out = LinkedHashMap<Long, EditCounts>()
        grouped.forEach { (categoryId, rows) ->
            val hide = rows.filter { it.op != "RENAME" }.sumOf { it.count }
            val rename = rows.filter { it.op == "RENAME" }.sumOf { it.count }
            out[categoryId] = EditCounts(hide, rename)
        }
        // One map is emitted per incoming list, including an empty map for an empty list.
        downstream.emit(out)
    }
}
