/*
 * Holds one focus requester and offers four calls that all request focus on it.
 */
package app.state2

import androidx.compose.ui.focus.FocusRequester

/**
 * A focus target. Attach [requester] with Modifier.focusRequester; each of run, action, execute
 * and perform moves focus there, and throws while the target is not laid out yet (callers retry).
 */
class ActionBlock {
    /**
     * Created once per block, so every call targets the same node.
     */
    val requester = FocusRequester()

    fun run() = requester.requestFocus()
    fun action() = requester.requestFocus()
    fun execute() = requester.requestFocus()
    fun perform() = requester.requestFocus()
}
