package com.telvivik.player.data.playlist

import app.errors.ErrorInfo

/**
 * A null userError means the failure has no mapped ErrorInfo, and the message is the only thing to
 * show.
 */
data class InvalidPlaylistResult(
    val message: String,
    val userError: ErrorInfo?,
) : PlaylistValidity {
    // Short "Invalid(...)" form used in logs.
    override fun toString(): String = "Invalid(message=$message, userError=$userError)"
}
