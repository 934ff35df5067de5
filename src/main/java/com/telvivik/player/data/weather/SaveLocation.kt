/*
 * Writes a resolved city, latitude and longitude plus a route string into the weather preferences,
 * stamping the current time.
 */
package com.telvivik.player.data.weather

import androidx.datastore.preferences.core.MutablePreferences

internal fun MutablePreferences.saveLocation(fresh: Triple<String, Double, Double>, route: String) {
    this[WeatherPrefKeys.city] = fresh.first
    this[WeatherPrefKeys.lat] = fresh.second
    this[WeatherPrefKeys.lon] = fresh.third
    this[WeatherPrefKeys.timestamp] = System.currentTimeMillis()
    this[WeatherPrefKeys.route] = route
}
