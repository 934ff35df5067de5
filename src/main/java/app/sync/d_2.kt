/*
 * Takes one Boolean; as a fun interface, lambdas can implement it.
 */
package app.sync

/** What ui.actions.ToggleAction kind 1 hands its value to, written from that caller. No class implements it yet. */
fun interface d_2 {
    fun f(value: Boolean)
}
