/*
 * A closed set of remote-server states; each object prints a short state name instead of its own
 * class name.
 */
package app.drarovio

/** What the phone-remote server shows: off, no network, no free port, or ready (see [ReadyStatus]). */
sealed interface PairingStatus

/** The server is off: discovery is inactive or nobody needs it. */
object DismissContinuation : PairingStatus {
    override fun toString(): String = "Idle"
}

/** No site-local address to bind to. */
object NoNetworkStatus : PairingStatus {
    override fun toString(): String = "NoNetwork"
}

/** Every port failed to bind. */
object LogContinuation : PairingStatus {
    /**
     * Prints NoPort although the object is LogContinuation.
     */
    override fun toString(): String = "NoPort"
}
