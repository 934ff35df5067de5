package app.playlist.editor

/** A failed submit with its [message]. */
internal data class ErrorState(val message: String) : SubmitState {
    /**
     * Printed as Error(message=…).
     */
    override fun toString(): String = "Error(message=" + message + ")"
}
