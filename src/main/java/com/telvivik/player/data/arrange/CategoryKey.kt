/*
 * Value key for one playlist's category, compared field by field.
 */
package com.telvivik.player.data.arrange

data class CategoryKey(
    val playlistId: Long,
    val kind: String,
    val name: String
)
