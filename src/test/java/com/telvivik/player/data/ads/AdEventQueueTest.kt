/*
 * Exercises AdEventQueue against a mock backend. Once it is started with a device id, queued
 * events leave together in one request body tagged with that id. When the stored ad config turns
 * analytics off, nothing is sent. The queue reads the same AdConfigRepository the test writes to.
 */
package com.telvivik.player.data.ads

import ads.AdConfig
import ads.AdEventDto
import android.app.Application
import androidx.datastore.preferences.core.edit
import com.telvivik.player.data.BackendApis
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AdEventQueueTest {
    private val server = MockWebServer()
    private val context = RuntimeEnvironment.getApplication()
    private val configs = AdConfigRepository(context)
    private val queue = AdEventQueue(BackendApis.create(server, AdsApi::class.java), configs)

    /**
     * Wipes the ad config store first, so a config saved by one test cannot change what the next
     * one reads.
     */
    @Before fun clear() = runBlocking { context.adConfigStore.edit { it.clear() }; Unit }
    @After fun stop() = server.shutdown()

    private fun event(i: Int) = AdEventDto("IMPRESSION", "c$i", "home", "home_banner")

    @Test
    fun tenQueuedEventsGoOutAsOneBatch() {
        server.enqueue(MockResponse().setBody("{}"))
        queue.start("device-1")
        repeat(10) { queue.enqueue(event(it)) }
        // takeRequest returns null if nothing arrives within the timeout, so the !! fails the test
        // instead of hanging.
        val request = server.takeRequest(10, TimeUnit.SECONDS)!!
        assertEquals("/service/api/app/ads/events", request.path)
        val body = request.body.readUtf8()
        assertTrue(body, body.contains("\"deviceId\":\"device-1\""))
        // Ten IMPRESSION entries in a single body show that all ten events were batched into this
        // one request.
        assertEquals(10, Regex("\"type\":\"IMPRESSION\"").findAll(body).count())
    }

    @Test
    fun eventsAreDroppedWhileAnalyticsIsOff() {
        runBlocking { configs.saveConfig(AdConfig(enabled = true, analytics = false), 1L) }
        queue.start("device-1")
        repeat(10) { queue.enqueue(event(it)) }
        // A null after two seconds means no batch was sent in that window.
        assertNull(server.takeRequest(2, TimeUnit.SECONDS))
    }
}
