/*
 * Serializable wrapper for the override list; a missing overrides field decodes as an empty list.
 */
package com.telvivik.player.data.playlist.remote

import kotlinx.serialization.Serializable

@Serializable
data class PlaylistOverrideResponse(val overrides: List<PlaylistOverrideDto> = emptyList())
