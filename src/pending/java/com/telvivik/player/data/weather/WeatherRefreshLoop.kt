/*
 * Runs until cancelled in the caller's scope: seeds the in-memory weather from cache, then
 * refreshes hourly after success and backs off exponentially after failures.
 */
package com.telvivik.player.data.weather

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun CoroutineScope.WeatherRefreshLoop(provider: WeatherProvider) {
    runCatching { provider.loadCachedWeather() }.getOrNull()?.let {
        // Cached data fills only an empty value and never replaces one already published.
        if (provider.mutableWeather.value == null) provider.mutableWeather.value = it
    }
    var failures = 0
    while (true) {
        val ok = runCatching { withContext(Dispatchers.IO) { provider.refreshWeatherOnce() } }
            .onFailure { e -> Log.w("WeatherProvider", "weather refresh failed", e) }
            .getOrDefault(false)
        if (ok) {
            failures = 0
            delay(3_600_000L)
        } else {
            failures = (failures + 1).coerceAtMost(6)      // cap backoff at 32× base (16 min)
            // Failure one waits 30 s, failure two 60 s, failure six onward 960 s.
            delay(30_000L shl (failures - 1))
        }
    }
}
