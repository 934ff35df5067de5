/*
 * Variant 0 refreshes the session; any other variant invalidates it only while its node is active.
 */
package app.state2

class ActionRunner(val state: ActiveSession, private val variant: Int) : () -> Unit {
    override fun invoke() {
        if (variant == 0) {
            state.refresh()
        } else if (state.node.isActive) {
            MessageKey.invalidateSession(state)
        }
    }
}
