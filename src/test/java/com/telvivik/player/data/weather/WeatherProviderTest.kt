/*
 * Checks WeatherProvider's path from an IP location lookup to a current-weather request, and its
 * fallback to a second lookup service when the first reports failure. The backend URL is read from
 * the "telvivik.backend.url" system property. That property is set to the mock server before each
 * test and cleared after, so every request the provider makes reaches the dispatcher. The
 * weatherStore DataStore is cleared so no saved weather is emitted first. serve() answers each
 * path, and only the first lookup's answer changes per test.
 */
package com.telvivik.player.data.weather

import android.app.Application
import androidx.datastore.preferences.core.edit
import com.telvivik.player.data.network.NetworkConfig
import com.telvivik.player.data.network.NetworkMonitor
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WeatherProviderTest {
    private val server = MockWebServer()
    private val context = RuntimeEnvironment.getApplication()

    @Before fun setUp() = runBlocking {
        context.weatherStore.edit { it.clear() }
        System.setProperty("telvivik.backend.url", server.url("/").toString()); Unit
    }

    @After fun tearDown() {
        System.clearProperty("telvivik.backend.url")
        server.shutdown()
    }

    private fun serve(ipApi: MockResponse) {
        server.dispatcher = object : Dispatcher() {
            // Routing by path rather than by queue order lets the provider call the services in
            // any order; any other path gets 404.
            override fun dispatch(request: RecordedRequest): MockResponse = when (request.requestUrl!!.encodedPath) {
                "/ip-api/json/" -> ipApi
                "/ipwho/" -> MockResponse().setBody("""{"success":true,"city":"Porto","latitude":41.1,"longitude":-8.6}""")
                "/open-meteo/v1/forecast" -> MockResponse().setBody("""{"current":{"temperature_2m":21.4,"relative_humidity_2m":60,"is_day":0}}""")
                else -> MockResponse().setResponseCode(404)
            }
        }
    }

    private fun firstWeather() = runBlocking {
        val provider = WeatherProvider(context, OkHttpClient(), NetworkConfig(), NetworkMonitor(context))
        // A fresh provider is built per call, and because weather starts as null, the first
        // non-null value is awaited for up to 10 seconds.
        withTimeout(10_000) { provider.weather.filterNotNull().first() }
    }

    @Test
    fun locatesByIpThenFetchesTheCurrentWeather() {
        serve(MockResponse().setBody("""{"status":"success","city":"Lisbon","lat":38.7,"lon":-9.1}"""))
        // The forecast's 21.4 is shown as "21°", humidity 60 as "Humidity 60%", and is_day 0 as
        // false.
        assertEquals(WeatherInfo("Lisbon", "21°", "Humidity 60%", false), firstWeather())
        // If the first recorded request is the location lookup, the next one is taken as the
        // forecast; latitude 38.7 then shows the forecast used the lookup's coordinates.
        val forecast = server.takeRequest().let { if (it.path!!.startsWith("/ip-api")) server.takeRequest() else it }
        assertEquals("38.7", forecast.requestUrl!!.queryParameter("latitude"))
    }

    @Test
    fun failedLookupFallsBackToTheSecondService() {
        serve(MockResponse().setBody("""{"status":"fail"}"""))
        // A "fail" status from the first service sends the provider to the second, whose city
        // "Porto" comes through.
        assertEquals("Porto", firstWeather().city)
    }
}
