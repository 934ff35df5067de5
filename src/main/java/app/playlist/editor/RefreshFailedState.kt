package app.playlist.editor

/** A failed refresh with its [message]. */
internal data class RefreshFailedState(val message: String) : SubmitState {
    /**
     * Printed as RefreshFailed(message=…).
     */
    override fun toString(): String = "RefreshFailed(message=" + message + ")"
}
