/*
 * Display-ready weather snapshot: preformatted temperature and humidity text plus a day flag.
 */
package com.telvivik.player.data.weather

data class WeatherInfo(
    val city: String,
    val temp: String,
    val humidity: String,
    val isDay: Boolean
)
