/*
 * Zeroes the stored weather timestamp in a preferences edit.
 */
package com.telvivik.player.data.weather

import androidx.datastore.preferences.core.MutablePreferences

internal fun MutablePreferences.clearTimestamp() {
    this[WeatherPrefKeys.timestamp] = 0L
}
