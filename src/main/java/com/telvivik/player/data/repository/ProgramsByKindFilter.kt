/*
 * Reorders categories within each playlist using that playlist's ContentEditIndex sort plan for
 * the configured kind. Groups follow the order in which each playlistId first appears. A group
 * passes through unchanged when it has no index, when the kind is "LIVE", or when the index has no
 * moves for that kind.
 */
package com.telvivik.player.data.repository

import app.data.model.Category
import com.telvivik.player.data.arrange.ContentEditIndex

class ProgramsByKindFilter(private val kind: String) {

    suspend operator fun invoke(
        categories: List<Category>,
        arrangements: Map<Long, ContentEditIndex>,
    ): List<Category> {
        if (arrangements.isEmpty()) return categories
        val byPlaylist = categories.groupByTo(mutableMapOf()) { it.playlistId }
        return byPlaylist.flatMap { (playlistId, group) ->
            val ar = arrangements[playlistId]
            if (ar == null || kind == "LIVE" || !ar.hasMovesForKind(kind)) {
                group
            } else {
                val byName = group.associateBy { it.name }
                // The output follows the plan. Plan names with no category are dropped, categories
                // the plan leaves out are lost, and duplicate names resolve to the last category
                // with that name.
                val order = ar.buildSortPlan(
                    kind,
                    group.mapTo(ArrayList()) { it.name },
                ).mapNotNull { name -> byName[name] }
                order
            }
        }
    }
}
