/*
 * Tests that AppConfigRepository fetches configuration with the platform and hashed device id as
 * query parameters. It parses the renew reminder settings out of string fields and exposes them
 * through the renew flow. When a fetch fails, it keeps the last good values.
 */
package com.telvivik.player.data.config

import android.app.Application
import com.telvivik.player.data.BackendApis
import device.DeviceIdProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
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

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppConfigRepositoryTest {
    private val server = MockWebServer()
    private val context = RuntimeEnvironment.getApplication()
    private val repo = AppConfigRepository(
        context, BackendApis.create(server, ConfigApi::class.java), DeviceIdProvider(context), BackendApis.json
    )

    @After fun stop() = server.shutdown()

    /**
     * The flag and the day list arrive as strings, so parsing them is part of what is tested.
     */
    private fun config(days: String, reminder: String) = MockResponse().setBody(
        """{"configurationVersion":2,"featureFlags":{"renewReminder":"$reminder"},"timing":{"renewReminderDays":"$days"},
           "urls":{"renewUrl":"https://example.com/renew","whatsapp":"https://wa.me/1","telegram":"https://t.me/help"}}"""
    )

    @Test
    fun fetchStoresRenewConfigAndFailedFetchKeepsIt() = runBlocking {
        // The expected days show the list split on commas and spaces, abc and 120 dropped, the
        // repeated 3 kept once and the result sorted: 0, 1, 3. The flag "TRUE" enables the
        // reminder.
        server.enqueue(config("3, 1 abc 120 3,0", "TRUE"))
        repo.fetchAppConfig()
        val request = server.takeRequest()
        // encodedPath leaves out the query string that carries platform and deviceId.
        assertEquals("/service/api/app/configuration", request.requestUrl!!.encodedPath)
        assertEquals("ANDROID_TV", request.requestUrl!!.queryParameter("platform"))
        assertEquals(DeviceIdProvider(context).getHashedAndroidId(), request.requestUrl!!.queryParameter("deviceId"))
        val stored = repo.renew.first()
        assertTrue(stored.enabled)
        assertEquals("https://example.com/renew", stored.renewUrl)
        assertEquals("https://t.me/help", stored.telegram)
        assertEquals(listOf(0, 1, 3), stored.days)

        server.enqueue(MockResponse().setResponseCode(500))
        repo.fetchAppConfig()
        // The 500 leaves the stored renew config unchanged.
        assertEquals(stored, repo.renew.first())
    }

    @Test
    fun invalidDayListFallsBackToDefaults() = runBlocking {
        server.enqueue(config("abc, 120", "no"))
        repo.fetchAppConfig()
        val stored = repo.renew.first()
        // "no" disables the reminder, and with no usable day the list falls back to
        // RenewConfig.DEFAULT_DAYS.
        assertEquals(false, stored.enabled)
        assertEquals(RenewConfig.DEFAULT_DAYS, stored.days)
    }
}
