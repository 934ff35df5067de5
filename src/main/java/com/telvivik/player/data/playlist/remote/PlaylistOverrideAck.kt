/*
 * Serializable acknowledgement that carries a device id, an id, and status and result strings.
 */
package com.telvivik.player.data.playlist.remote

import kotlinx.serialization.Serializable

@Serializable
data class PlaylistOverrideAck(
    val deviceId: String,
    val id: Int,
    val status: String,
    val result: String,
)
