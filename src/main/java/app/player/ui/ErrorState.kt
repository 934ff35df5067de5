/*
 * Error variant of AddPlaylistState: message plus optional user-facing ErrorInfo.
 */
package app.player.ui

import app.errors.ErrorInfo

data class ErrorState(
    val message: String,
    val userError: ErrorInfo?,
) : AddPlaylistState {
    override fun toString(): String = "Error(message=$message, userError=$userError)"
}
