package com.telvivik.player.data.catchup

/**
 * A picker row for the catch-up category filter — a `(playlistId, categoryName)` pair with how many
 * channels sit under it.
 *
 * [playlistName] may be null, in which case the row has no provider to group it under.
 */
data class CatchupCategory(
    /**
     * A stable identity combining the playlist id and the category name, so two providers that each
     * carry a category with the same name do not collide.
     */
    val id: String,
    val name: String,
    val count: Int,
    val playlistId: Long,
    val playlistName: String?,
)
