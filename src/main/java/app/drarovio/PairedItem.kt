/*
 * A closed set of pairing outcomes, so the server's when needs no else branch.
 */
package app.drarovio

/** Outcome of [PairingManager.pair]: the new phone with its key ([PairedEntry]) or [PairingLimitReached]. */
sealed interface PairedItem

/** Two phones are paired already. */
object PairingLimitReached : PairedItem {
    override fun toString(): String = "LimitReached"
}
