/*
 * Editable playlist fields; username, password, EPG URL and user agent may be null.
 */
package com.telvivik.player.data.playlist.edit

data class PlaylistCredentialsEdit(
    val name: String,
    val url: String,
    val username: String?,
    val password: String?,
    val epgUrl: String?,
    val userAgent: String?,
)
