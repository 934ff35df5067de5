/*
 * Pairs a playlist id with a kind string; both are non-null.
 */
package com.telvivik.player.data.local.dao

data class SectionRow(
    val playlistId: Long,
    val kind: String
)
