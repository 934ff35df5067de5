/*
 * Backup form of one content edit, serialized with kotlinx; fields after key have defaults, so
 * entries that omit them still decode.
 */
package com.telvivik.player.data.backup

import kotlinx.serialization.Serializable

@Serializable
data class BackupContentEdit(
    val playlistId: Long,
    val op: String,
    val level: String,
    val kind: String,
    val key: String,
    val position: Int = 0,
    val seq: Long = 0L,
    val customName: String? = null,
    val label: String? = null,
    val categoryName: String? = null,
    val imageUrl: String? = null,
    val epgChannelId: String? = null,
)
