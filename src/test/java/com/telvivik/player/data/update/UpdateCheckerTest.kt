/*
 * Exercises UpdateChecker against a MockWebServer. The check request carries this build's version
 * code, and the answer becomes AvailableState, NoUpdate or NotRequired. A dismissal is both posted
 * and counted. UpdateRepository keeps the last answer in the updateStore DataStore, which is
 * cleared before each test. When the server can't be reached, the checker falls back on that
 * stored answer, and an unforced check within the interval answers from it without a request.
 * offer() builds the server's JSON with a chosen version code and required flag.
 */
package com.telvivik.player.data.update

import android.app.Application
import androidx.datastore.preferences.core.edit
import app.update.AvailableState
import app.update.NoUpdate
import app.update.NotRequired
import com.telvivik.player.BuildConfig
import com.telvivik.player.data.BackendApis
import device.DeviceIdProvider
import device.DeviceTypeProvider
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.SocketPolicy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UpdateCheckerTest {
    private val server = MockWebServer()
    private val context = RuntimeEnvironment.getApplication()
    private val store = UpdateRepository(context)
    /**
     * BackendApis.create points the Retrofit UpdateApi at the mock server, whose base path decides
     * the request paths checked below.
     */
    private val checker = UpdateChecker(
        BackendApis.create(server, UpdateApi::class.java), store, DeviceIdProvider(context), DeviceTypeProvider(context)
    )

    @Before fun clear() = runBlocking { context.updateStore.edit { it.clear() }; Unit }
    @After fun stop() = server.shutdown()

    /**
     * All other fields stay fixed, so only latestVersionCode and updateRequired vary between
     * tests; offer(VERSION_CODE + 1), for example, is one build newer than the running one.
     */
    private fun offer(code: Int, required: Boolean = false) = MockResponse().setBody(
        """{"updateAvailable":true,"latestVersion":"9.9","latestVersionCode":$code,"updateRequired":$required,
           "downloadUrl":"http://127.0.0.1/app.apk","sha256":"ab","fileSizeBytes":5000000,"priority":"HIGH"}"""
    )

    @Test
    fun newerBuildIsOfferedAndOlderIsNot() = runBlocking {
        server.enqueue(offer(BuildConfig.VERSION_CODE + 1))
        val newer = checker.checkForUpdate(force = true)
        val body = server.takeRequest().body.readUtf8()
        // The request body must report the running build's version code.
        assertTrue(body, body.contains("\"versionCode\":${BuildConfig.VERSION_CODE}"))
        newer as AvailableState
        assertEquals(BuildConfig.VERSION_CODE + 1, newer.decision.versionCode)
        assertEquals("http://127.0.0.1/app.apk", newer.decision.downloadUrl)

        // An offer equal to the running build gives NoUpdate even though the JSON still says
        // updateAvailable is true, so the version codes decide.
        server.enqueue(offer(BuildConfig.VERSION_CODE))
        assertEquals(NoUpdate, checker.checkForUpdate(force = true))
    }

    @Test
    fun unreachableServerEnforcesOnlyABuildAlreadyRequired() = runBlocking {
        server.enqueue(offer(BuildConfig.VERSION_CODE + 2, required = true))
        checker.checkForUpdate(force = true)
        // DISCONNECT_AT_START makes the next call fail at the connection, so its result can only
        // come from what the first check stored.
        server.enqueue(MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START))
        val enforced = checker.checkForUpdate(force = true) as AvailableState
        assertTrue(enforced.decision.required)
        assertEquals(BuildConfig.VERSION_CODE + 2, enforced.decision.versionCode)

        // With the stored state cleared and a non-required offer saved instead, an unreachable
        // server must give NotRequired rather than enforce the build.
        store.clearUpdateState()
        server.enqueue(offer(BuildConfig.VERSION_CODE + 2, required = false))
        checker.checkForUpdate(force = true)
        server.enqueue(MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START))
        assertEquals(NotRequired, checker.checkForUpdate(force = true))
    }

    @Test
    fun uncheckedWithinSixHoursAsksNoServer() = runBlocking {
        server.enqueue(offer(BuildConfig.VERSION_CODE + 1))
        checker.checkForUpdate(force = false)
        // The second unforced call comes within the check interval, and a request count of 1
        // proves it asked no server.
        assertEquals(NotRequired, checker.checkForUpdate(force = false))
        assertEquals(1, server.requestCount)
    }

    @Test
    fun dismissalIsCountedAndReported() = runBlocking {
        server.enqueue(MockResponse())
        checker.recordDismissal(BuildConfig.VERSION_CODE + 1)
        // The request is awaited with a timeout rather than assumed to have been sent when
        // recordDismissal returns.
        val request = server.takeRequest(10, java.util.concurrent.TimeUnit.SECONDS)!!
        assertEquals("/service/api/app/update/dismiss", request.path)
        assertTrue(request.body.readUtf8().contains("\"versionCode\":${BuildConfig.VERSION_CODE + 1}"))
        // A dismissCount of 1 shows the dismissal is stored locally as well as reported.
        assertEquals(1, store.readUpdateState().dismissCount)
    }
}
