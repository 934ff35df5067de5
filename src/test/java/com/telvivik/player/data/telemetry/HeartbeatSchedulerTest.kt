/*
 * Checks that HeartbeatScheduler keeps playback counters when a beat fails. The beat answered with
 * 500 and the next beat must both report the error and the stall recorded before start().
 * PlaybackStats is process-wide state, so it is drained first. Requests reach a MockWebServer
 * through a real Retrofit client with the JSON converter, and the server's queued responses decide
 * which beat fails.
 */
package com.telvivik.player.data.telemetry

import android.app.Application
import com.telvivik.player.data.network.NetworkConfig
import device.DeviceIdProvider
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HeartbeatSchedulerTest {
    private val server = MockWebServer()
    private val context = RuntimeEnvironment.getApplication()
    /**
     * The base URL ends in "/media/", and the heartbeat path resolves under it, which is why the
     * recorded path begins with "/media".
     */
    private val api = Retrofit.Builder().baseUrl(server.url("/media/")).client(OkHttpClient())
        .addConverterFactory(Json.asConverterFactory("application/json".toMediaType())).build()
        .create(HeartbeatApi::class.java)

    @After fun stop() = server.shutdown()

    @Test
    fun countersOfAFailedBeatRideWithTheNextOne() {
        // Draining resets the shared counters so the first beat holds exactly one error and one
        // stall.
        PlaybackStats.drainSnapshot()
        PlaybackStats.recordError()
        PlaybackStats.recordStall()
        // Responses are served in order: the first beat gets 500 and the next gets an empty 200.
        server.enqueue(MockResponse().setResponseCode(500))
        server.enqueue(MockResponse())
        val scheduler = HeartbeatScheduler(api, DeviceIdProvider(context), NetworkConfig())

        scheduler.start()
        val first = server.takeRequest(15, TimeUnit.SECONDS)!!
        assertEquals("/media/api/app/heartbeat", first.path)
        val firstBody = first.body.readUtf8()
        assertTrue(firstBody, firstBody.contains("\"errors\":1") && firstBody.contains("\"stalls\":1"))

        // The second request is taken only after stop(), so it is whichever beat followed the
        // failed one; either way it must still carry the counters that the failed send did not
        // clear.
        Thread.sleep(500)
        scheduler.stop()
        val last = server.takeRequest(15, TimeUnit.SECONDS)!!.body.readUtf8()
        assertTrue(last, last.contains("\"errors\":1") && last.contains("\"stalls\":1"))
    }
}
