/*
 * Checks the crash path from start to finish. CrashReportingHandler writes a report as a .json
 * file under the app's crashes folder and passes the throwable on to the next handler.
 * CrashReportSender later uploads saved reports through CrashApi to a MockWebServer. A report is
 * deleted after a successful upload and kept after a failed one. Both tests count the saved files
 * to see what is left on disk.
 */
package com.telvivik.player.data.crash

import android.app.Application
import com.telvivik.player.data.BackendApis
import com.telvivik.player.data.profile.ProfileRepository
import com.telvivik.player.data.profile.ProfileStateHolder
import com.telvivik.player.data.settings.UiSettingsStore
import device.DeviceIdProvider
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File
import testsupport.testDatabase

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CrashReporterTest {
    private val server = MockWebServer()
    private val context = RuntimeEnvironment.getApplication()
    private val api = BackendApis.create(server, CrashApi::class.java)
    private val db = testDatabase(context)
    private val reporter = CrashReporter(
        context, { api }, DeviceIdProvider(context),
        UiSettingsStore(context, ProfileStateHolder(ProfileRepository(context), db.markerStateDao())),
    )
    private val dir = File(context.filesDir, "crashes")

    @After fun stop() {
        server.shutdown()
        db.close()
    }

    /**
     * File.listFiles returns null when the crashes folder does not exist yet, so orEmpty turns
     * that into an empty array and a count of zero.
     */
    private fun saved() = dir.listFiles { f -> f.name.endsWith(".json") }.orEmpty()

    @Test
    fun uncaughtCrashIsSavedRedactedAndSent() = runBlocking {
        var handedOn: Throwable? = null
        val crash = IllegalStateException("failed http://panel/live/user/secret/1.ts?password=abc")
        // The lambda takes the place of the next handler in the chain, and recording what it gets
        // shows the same crash object is passed on after the report is saved.
        CrashReportingHandler(reporter) { _, e -> handedOn = e }.uncaughtException(Thread.currentThread(), crash)
        assertSame(crash, handedOn)
        assertEquals(1, saved().size)

        // One empty 200 answer is queued for the single upload, and takeRequest waits until the
        // sender has made it.
        server.enqueue(MockResponse())
        CrashReportSender(reporter)()
        val request = server.takeRequest()
        assertEquals("/service/api/app/crash", request.path)
        val body = request.body.readUtf8()
        assertTrue(body, body.contains("\"errorType\":\"IllegalStateException\""))
        // Neither the path segment nor the password value from the exception message may reach the
        // uploaded body, while the exception class name must.
        assertFalse(body, body.contains("secret") || body.contains("abc"))
        assertEquals(0, saved().size)
    }

    @Test
    fun failedUploadKeepsTheReportForLater() = runBlocking {
        reporter.reportCrash(RuntimeException("boom"))
        // A 503 answer counts as a failed upload, so the request is made once and the report stays
        // on disk for a later run.
        server.enqueue(MockResponse().setResponseCode(503))
        CrashReportSender(reporter)()
        assertEquals(1, server.requestCount)
        assertEquals(1, saved().size)
    }
}
