package com.telvivik.player.data.crash

/**
 * Coroutine body extracted from [CrashReporter.register].
 *
 * Refreshes the cached [CrashReporter.deviceId] for subsequent crash reports.
 */
internal class DeviceIdRefreshCoroutine(private val reporter: CrashReporter) {
    /**
     * suspend function: refreshes [CrashReporter.deviceId] via
     * [DeviceIdProvider.deviceId]; throws are swallowed silently.
     */
    suspend fun run() {
        // A failing provider leaves deviceId unchanged, so reports keep the last value or the
        // empty default; the coroutine never rethrows.
        try {
            val id = reporter.deviceIdProvider.getHashedAndroidId()
            reporter.deviceId = id
        } catch (_: Throwable) {
            // Best-effort.
        }
    }
}
