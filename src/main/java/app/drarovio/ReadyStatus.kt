/*
 * Ready pairing status with an address; the pairing URL and code may each be null.
 */
package app.drarovio

data class ReadyStatus(val address: String, val pairingUrl: String?, val code: String?) : PairingStatus {
    override fun toString(): String = "Ready(address=$address, pairingUrl=$pairingUrl, code=$code)"
}
