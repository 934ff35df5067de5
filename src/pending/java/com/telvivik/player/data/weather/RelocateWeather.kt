/*
 * Zeroes the saved timestamp, then refreshes once on the IO dispatcher; edit failures don't block
 * the refresh, and refresh errors are only logged.
 */
package com.telvivik.player.data.weather

import android.util.Log
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun WeatherProvider.relocateWeather() {
    runCatching {
        context.weatherStore.edit { it.clearTimestamp() }
    }
    runCatching { withContext(Dispatchers.IO) { refreshWeatherOnce() } }
        .onFailure { e -> Log.w("WeatherProvider", "weather relocate failed", e) }
}
