package app.di

import com.telvivik.player.TelviVikApp

/** Asks the relay controller to reconnect; failures are ignored. */
class RelayRefresher(
    private val app: TelviVikApp,
) {
    /**
     * A reconnect failure is swallowed, so the caller never sees it.
     */
    suspend fun run() {
        runCatching { app.networkStatus.retryRelayConnection() }
    }
}
