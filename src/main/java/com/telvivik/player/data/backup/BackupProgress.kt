/*
 * Serializable data record pairing a uid and playlist id with playback position, duration and
 * update time.
 */
package com.telvivik.player.data.backup

import kotlinx.serialization.Serializable

@Serializable
data class BackupProgress(
    val uid: String,
    val playlistId: Long,
    val positionMs: Long,
    val durationMs: Long,
    val updatedAtSec: Long,
)
