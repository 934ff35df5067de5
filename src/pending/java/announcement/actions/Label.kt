/*
 * A text label; whether it is focusable is decided by isTerminalState on this instance.
 */
package announcement.actions

import app.ui.layout.isTerminalState

data class Label(
    val text: String
) : RemoteKey {
    override fun isFocusable(): Boolean = isTerminalState(this)
}
