package app.di

import com.telvivik.player.TelviVikApp

/** Runs the security manager's check. */
class SecurityCheck(
    private val app: TelviVikApp,
) {
    /**
     * This is not a suspending function, so verify runs on the caller's thread.
     */
    fun run() {
        // Failures are ignored.
        runCatching { app.syncManager.verify() }
    }
}
