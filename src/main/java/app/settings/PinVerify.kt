/*
 * Immutable PIN prompt state; withError returns a copy carrying a new message.
 */
package app.settings

data class PinVerify(
    val title: String,
    val error: String?,
    val onOk: () -> Unit,
) : PlayerEventMarker {
    fun withError(error: String?) = copy(error = error)
}
