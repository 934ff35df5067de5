/*
 * Performs one weather update: resolves a location, fetches Open-Meteo current conditions,
 * publishes the result in memory, then persists it. Returns false if any required piece is
 * missing.
 */
package com.telvivik.player.data.weather

import org.json.JSONObject
import kotlin.math.roundToLong

suspend fun WeatherProvider.refreshWeatherOnce(): Boolean {
    val (city, lat, lon) = fetchLocation() ?: return false
    val wxBody = httpGet(
        "https://api.open-meteo.com/v1/forecast" +
            "?latitude=$lat&longitude=$lon" +
            "&current=temperature_2m,relative_humidity_2m,is_day" +
            "&timezone=auto"
    ) ?: return false
    val wx = JSONObject(wxBody).optJSONObject("current") ?: return false
    val temp = wx.optDouble("temperature_2m", Double.NaN)
    if (temp.isNaN()) return false
    val humidity = wx.optInt("relative_humidity_2m", -1)
    // Example: 21.6 gives "22°"; absent humidity gives empty text; absent is_day counts as day.
    val info = WeatherInfo(
        city = city,
        temp = "${temp.roundToLong()}°",
        humidity = if (humidity >= 0) "Humidity $humidity%" else "",
        isDay = wx.optInt("is_day", 1) == 1
    )
    mutableWeather.value = info
    // A failed save is ignored, since the in-memory value was already published.
    runCatching { storeWeather(info) }
    return true
}
