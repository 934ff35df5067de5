package com.telvivik.player.data.weather

import android.content.Context
import androidx.datastore.preferences.core.edit
import com.telvivik.player.data.config.BackendOverride
import com.telvivik.player.data.network.NetworkConfig
import com.telvivik.player.data.network.NetworkMonitor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject

class WeatherProvider(
    private val context: Context,
    private val okHttp: OkHttpClient,
    private val networkConfigStore: NetworkConfig,
    private val vpnStatus: NetworkMonitor,
) {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    private val _weather = MutableStateFlow<WeatherInfo?>(null)

    val weather: StateFlow<WeatherInfo?> = _weather.asStateFlow()

    init {
        scope.launch { refreshLoop() }
    }

    private suspend fun refreshLoop() {
        // Show the last stored weather until the first refresh completes.
        runCatching { loadCachedWeather() }.getOrNull()?.let { _weather.value = it }
        while (true) {
            // A missing location ends the cycle as a success, so the next attempt waits REFRESH_MS
            // rather than RETRY_BASE_MS. Only a thrown exception counts as failure.
            val ok = runCatching {
                val loc = fetchLocation() ?: return@runCatching
                val info = fetchWeather(loc.second, loc.third)
                // A null weather result leaves the previous value shown and is also treated as
                // success.
                if (info != null) {
                    _weather.value = info.copy(city = loc.first)
                    storeWeather(info.copy(city = loc.first))
                }
            }.fold(onSuccess = { true }, onFailure = { false })
            // A failed cycle retries after RETRY_BASE_MS instead of waiting the full REFRESH_MS.
            delay(if (ok) REFRESH_MS else RETRY_BASE_MS)
        }
    }

    /**
     * Re-geolocates (when the cached location is stale or the address mode changed)
     * and re-fetches the weather on the current network route.
     */
    fun refresh() {
        // Failures are swallowed, so a manual refresh never affects the hourly loop or the retry
        // timing.
        scope.launch { runCatching { relocateWeather() } }
    }

    /** Geolocate if needed and fetch the weather for the current route. */
    private suspend fun relocateWeather() {
        val loc = fetchLocation() ?: return
        val info = fetchWeather(loc.second, loc.third) ?: return
        val labeled = info.copy(city = loc.first)
        _weather.value = labeled
        storeWeather(labeled)
    }

    private suspend fun loadCachedWeather(): WeatherInfo? {
        val prefs = context.weatherStore.data.first()
        // Without a stored temperature, nothing is treated as cached, even if city or description
        // exist.
        val temp = prefs[WeatherPrefKeys.temp] ?: return null
        return WeatherInfo(
            city = prefs[WeatherPrefKeys.city] ?: "",
            humidity = prefs[WeatherPrefKeys.humidity] ?: "",
            temp = temp,
            isDay = prefs[WeatherPrefKeys.isDay] ?: true,
        )
    }

    /**
     * Any exception from the VPN status is read as "not active", which makes the mode fall back to
     * "direct".
     */
    private fun isVpnActive(): Boolean = try { vpnStatus.getNetworkStatus().vpnActive } catch (_: Throwable) { false }

    /** Reuse the cached lat/lon if fresh; otherwise re-geolocate (IP-bound). */
    private suspend fun fetchLocation(): Triple<String, Double, Double>? {
        val prefs = context.weatherStore.data.first()
        val cLat = prefs[WeatherPrefKeys.lat]
        val cLon = prefs[WeatherPrefKeys.lon]
        val savedAt = prefs[WeatherPrefKeys.timestamp] ?: 0L
        val age = System.currentTimeMillis() - savedAt
        val cached = if (cLat != null && cLon != null) Triple(prefs[WeatherPrefKeys.city] ?: "", cLat, cLon) else null
        // Geolocation is IP-bound: re-locate when the cache is older than GEO_TTL_MS or the
        // address mode (relay / vpn / direct) differs from the one the cache was saved under.
        val currentMode = when {
            // Relay takes precedence over VPN when both apply.
            networkConfigStore.isRelayRunning -> "relay"
            isVpnActive() -> "vpn"
            else -> "direct"
        }
        // A cache saved before MODE was recorded counts as "direct", so it is reused when no relay
        // or VPN is active.
        val modeChanged = (prefs[WeatherPrefKeys.route] ?: "direct") != currentMode
        // Reuse requires all three: a stored lat/lon, an age under GEO_TTL_MS, and an unchanged
        // mode. A missing SAVED_AT gives an age of the full epoch time, which always forces a
        // lookup.
        if (cached != null && age < GEO_TTL_MS && !modeChanged) return cached

        // ip-api.com is tried first and ipwho.is only when it yields nothing; if both fail the
        // stale cached location is still returned.
        val fresh = lookupIpApi() ?: lookupIpWhoIs()
        if (fresh != null) {
            context.weatherStore.edit { it.saveLocation(fresh, currentMode) }
        }
        return fresh ?: cached
    }

    private fun lookupIpApi(): Triple<String, Double, Double>? {
        val body = httpGet(BackendOverride.url("http://ip-api.com/json/?fields=status,city,regionName,lat,lon")) ?: return null
        val json = runCatching { JSONObject(body) }.getOrNull() ?: return null
        if (json.optString("status") != "success") return null
        val lat = json.optDouble("lat", Double.NaN)
        val lon = json.optDouble("lon", Double.NaN)
        // NaN marks a missing or non-numeric coordinate, and such a response is rejected as a
        // whole.
        if (lat.isNaN() || lon.isNaN()) return null
        // The city falls back to the region name and then to an empty string; a blank city drops
        // the prefix from the label.
        val city = json.optString("city").ifBlank { json.optString("regionName").ifBlank { "" } }
        return Triple(city, lat, lon)
    }

    private fun lookupIpWhoIs(): Triple<String, Double, Double>? {
        val body = httpGet(BackendOverride.url("https://ipwho.is/")) ?: return null
        val json = runCatching { JSONObject(body) }.getOrNull() ?: return null
        if (!json.optBoolean("success", false)) return null
        val lat = json.optDouble("latitude", Double.NaN)
        val lon = json.optDouble("longitude", Double.NaN)
        if (lat.isNaN() || lon.isNaN()) return null
        val city = json.optString("city").ifBlank { json.optString("region").ifBlank { "" } }
        return Triple(city, lat, lon)
    }

    private suspend fun storeWeather(info: WeatherInfo) {
        context.weatherStore.edit { it.saveWeatherInfo(info) }
    }

    /** HTTP GET returning the body of a successful response, or null on any failure. */
    internal fun httpGet(url: String): String? {
        return try {
            val response = okHttp.newCall(Request.Builder().url(url).build()).execute()
            // use closes the response even when the status is not successful.
            response.use { if (it.isSuccessful) it.body?.string() else null }
        } catch (_: Throwable) {
            null
        }
    }

    companion object {
        private const val TAG = "WeatherProvider"
        // Wait after a failed refresh cycle before retrying.
        private const val RETRY_BASE_MS = 30_000L
        /**
         * One hour between successful refreshes.
         */
        private const val REFRESH_MS = 3_600_000L
        /**
         * 86,400,000 ms is 24 hours.
         */
        private const val GEO_TTL_MS = 86_400_000L  // re-geolocate once a day (weather is lat/lon-bound)
    }
}
