package com.telvivik.player.data.backup

import kotlinx.serialization.Serializable

/** Categoría con pin/candado. */
@Serializable
data class BackupLockedCategory(
    val playlistId: Long,
    val id: String,
    val kind: String,
)
