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

/**
 * One row of a catchup category query: playlist id, category id (may be null), category name and
 * its channel count; built by [RecordQueryCallable].
 */
data class CatchupCategoryRow(
    val channelCount: Int,
    val playlistId: Long,
    val categoryId: String?,
    val categoryName: String
)
