/*
 * Pairs the current pairing status with the list of paired phones, with a custom toString.
 */
package app.drarovio

data class PairingState(val status: PairingStatus, val phones: List<PairedPhone>) {
    override fun toString(): String = "State(status=$status, phones=$phones)"
}
