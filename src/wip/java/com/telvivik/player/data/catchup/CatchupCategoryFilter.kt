package com.telvivik.player.data.catchup

import com.telvivik.player.data.local.dao.PlaylistCategoryRow

/**
 * Turns the distinct-category rows into catch-up picker rows and drops the ones whose id is in
 * [deselected]. Entirely in-memory: nothing is removed from the database, so deselecting a category
 * and selecting it again re-surfaces it.
 */
internal fun List<PlaylistCategoryRow>.filterCategories(deselected: Set<String>): List<CatchupCategory> =
        map { row ->
            CatchupCategory(
                    id = "${row.playlistId}\u001f${row.name}",
                    name = row.name,
                    count = row.count,
                    playlistId = row.playlistId,
                    playlistName = row.playlistName,
            )
        }
        .filterNot { it.id in deselected }
