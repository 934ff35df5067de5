package com.telvivik.player.data.local.dao

/**
 * Per-playlist category with count; playlistName may be null.
 */
data class PlaylistCategoryRow(
    val playlistId: Long,
    val playlistName: String?,
    val name: String,
    val count: Int
)
