/*
 * Update state carrying the UpdateDecision that was found available.
 */
package app.update

data class AvailableState(val decision: UpdateDecision) : UpdateState {
    override fun toString(): String = "Available(decision=$decision)"
}
