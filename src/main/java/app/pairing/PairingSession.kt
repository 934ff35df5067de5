package app.pairing

/**
 * One short-lived phone-pairing session. The token is carried in the QR URL; the 6-digit [code] is a
 * second factor entered on the phone. Expiry is measured against [clock], in nanoseconds. [busy]
 * guards single-flight submission; [used] latches after one successful pair.
 */
class PairingSession(
    val token: String,
    val code: String,
    val clock: () -> Long,
) {
    /**
     * Ten minutes, counted on the injected nanosecond clock.
     */
    val expiresAtNanos = clock() + 600 * 1_000_000_000L
    var used = false
    var busy = false
    var failedAttempts = 0

    /** Whole seconds left; 0 once used or after ten wrong codes. */
    @Synchronized
    fun remainingSeconds(): Int =
        if (used || failedAttempts >= 10) 0
        else ((expiresAtNanos - clock()).coerceAtLeast(0L) / 1_000_000_000L).toInt()

    /** A presented token passes on its own; a presented, wrong code counts toward lockout. */
    @Synchronized
    fun verify(presentedToken: String?, presentedCode: String?): Boolean {
        // Checked first, so once the session is expired, used or locked out, even the correct
        // token fails.
        if (remainingSeconds() <= 0) return false
        if (presentedToken == token) return true
        // A missing or blank code is rejected without counting as a failed attempt.
        if (presentedCode.isNullOrBlank()) return false
        if (presentedCode == code) return true
        // Only a presented, wrong code gets here. The tenth failure drops remainingSeconds to 0.
        failedAttempts += 1
        return false
    }

    @Synchronized
    fun release(success: Boolean) {
        // busy is cleared whether or not the submission succeeded, so a failed submission can be
        // retried.
        busy = false
        if (success) used = true
    }
}
