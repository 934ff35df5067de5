package com.telvivik.player.data.crash

/**
 * Coroutine body extracted from [CrashReporter.register].
 *
 * Maintains the [CrashReporter.currentScreen] cache by subscribing to
 * [UiSettingsStore.lastScreen].
 */
internal class UiStateObserverCoroutine(private val reporter: CrashReporter) {
    /**
     * suspend function: collects [UiSettingsStore.lastScreen] into
     * [CrashReporter.currentScreen]; throws are swallowed silently.
     */
    suspend fun run() {
        // Any failure ends the collection for good; currentScreen then keeps its last value until
        // the reporter is recreated.
        try {
            reporter.uiStateStore.lastScreen.collect { reporter.currentScreen = it ?: reporter.currentScreen }
        } catch (_: Throwable) {
            // Best-effort.
        }
    }
}
