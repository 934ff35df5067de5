/*
 * Fetches the current conditions for one coordinate pair from the forecast service and turns the
 * JSON reply into a WeatherInfo whose fields are ready to display as text.
 */
package com.telvivik.player.data.weather

import com.telvivik.player.data.config.BackendOverride
import org.json.JSONObject
import kotlin.math.roundToLong

/**
 * Current weather at [lat]/[lon] from the forecast service, or null when the body, its "current"
 * object or the temperature is missing. The city is left empty for the caller to fill in.
 */
internal fun WeatherProvider.fetchWeather(lat: Double, lon: Double): WeatherInfo? {
    val body = httpGet(
        BackendOverride.url("https://api.open-meteo.com/v1/forecast") +
            "?latitude=$lat&longitude=$lon&current=temperature_2m,relative_humidity_2m,is_day&timezone=auto"
    ) ?: return null
    // JSONObject throws on a malformed body, and runCatching turns that into null in the same way
    // as a missing "current" object.
    val current = runCatching { JSONObject(body).optJSONObject("current") }.getOrNull() ?: return null
    val temp = current.optDouble("temperature_2m", Double.NaN)
    if (temp.isNaN()) return null
    // The value -1 marks an absent humidity, which becomes an empty label rather than a reading of
    // 0%.
    val humidity = current.optInt("relative_humidity_2m", -1)
    // For example, 21.6 rounds to "22°", and a reply without is_day counts as day.
    return WeatherInfo(
        city = "",
        temp = "${temp.roundToLong()}°",
        humidity = if (humidity >= 0) "Humidity $humidity%" else "",
        isDay = current.optInt("is_day", 1) == 1,
    )
}
