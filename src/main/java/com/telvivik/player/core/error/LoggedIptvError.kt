package com.telvivik.player.core.error

import kotlinx.serialization.Serializable

/** One saved playback error, as ErrorReporter stores it in the recent-errors list. */
@Serializable
data class LoggedIptvError(
    val code: Int,
    val label: String,
    val source: String,
    val host: String,
    val playlistId: Long,
    val playlistName: String,
    val detail: String,
    val timestamp: Long,
)
