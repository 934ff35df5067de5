/*
 * Holds one count for a playlist id and op string pair.
 */
package com.telvivik.player.data.local.dao

data class PlaylistEditCount(
    val playlistId: Long,
    val op: String,
    val count: Int
)
