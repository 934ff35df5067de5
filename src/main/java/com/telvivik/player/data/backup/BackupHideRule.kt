package com.telvivik.player.data.backup

import kotlinx.serialization.Serializable

/**
 * Regra de ocultação por playlist.
 */
@Serializable
data class BackupHideRule(
    val playlistId: Long,
    val level: String,
    val kind: String,
    val key: String,
    val hidden: Boolean,
    val label: String? = null,
    val categoryName: String? = null,
    val imageUrl: String? = null,
    val epgChannelId: String? = null
)
