/*
 * Copies a WeatherInfo's displayed fields into the weather preferences; the location, route and
 * timestamp keys stay untouched.
 */
package com.telvivik.player.data.weather

import androidx.datastore.preferences.core.MutablePreferences

internal fun MutablePreferences.saveWeatherInfo(info: WeatherInfo) {
    this[WeatherPrefKeys.city] = info.city
    this[WeatherPrefKeys.temp] = info.temp
    this[WeatherPrefKeys.humidity] = info.humidity
    this[WeatherPrefKeys.isDay] = info.isDay
}
