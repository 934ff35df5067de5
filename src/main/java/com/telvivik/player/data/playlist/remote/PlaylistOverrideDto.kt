package com.telvivik.player.data.playlist.remote

import kotlinx.serialization.Serializable

/**
 * One playlist override instruction. Only [id] is required; the other
 * fields default to empty strings when absent.
 */
@Serializable
data class PlaylistOverrideDto(
    val id: Int,
    val matchHost: String = "",
    val newHost: String = "",
    val newUsername: String = "",
    val newPassword: String = "",
)
