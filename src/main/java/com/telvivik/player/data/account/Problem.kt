package com.telvivik.player.data.account

import app.errors.ErrorInfo

/**
 * A playlist together with the [ErrorInfo] it reported.
 */
data class Problem(
    val playlistId: Long,
    val playlistName: String,
    val error: ErrorInfo,
)
