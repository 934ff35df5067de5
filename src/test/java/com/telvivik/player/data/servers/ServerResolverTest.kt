/*
 * Checks that ServerResolver probes each panel listed by a mock backend with the customer's login
 * and returns the one that accepts it. resolver() gives alpha a dispatcher that refuses every
 * login. Beta accepts "u" and reports "old" as expired. Both are placed in the backend's host JSON
 * with priorities 0 and 1. It then builds PlaylistHostCache, a RelayController and a health
 * checker around one NetworkConfig. Each test must call resolver() itself, because that is where
 * the stored host list is refreshed.
 */
package com.telvivik.player.data.servers

import android.app.Application
import app.device.DeviceInfo2
import com.telvivik.player.data.BackendApis
import com.telvivik.player.data.TestPlaylists
import com.telvivik.player.data.network.NetworkConfig
import com.telvivik.player.data.network.RelayController
import com.telvivik.player.data.network.V2RayRelay
import com.telvivik.player.data.playlist.OfficialHostsApi
import com.telvivik.player.data.playlist.PlaylistHostCache
import com.telvivik.player.data.settings.SettingsRepository
import dagger.Lazy
import device.DeviceIdProvider
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import testsupport.testDatabase

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ServerResolverTest {
    private val app = RuntimeEnvironment.getApplication()
    private val db = testDatabase(app, mainThreadQueries = true)
    private val backend = MockWebServer()
    // Alpha does not know the customers; Beta knows "u" (active) and "old" (expired).
    private val alpha = MockWebServer()
    private val beta = MockWebServer()

    @After fun tearDown() {
        listOf(backend, alpha, beta).forEach { it.shutdown() }
        db.close()
    }

    private fun resolver(): ServerResolver {
        // The reply body depends only on the username query parameter, which the lambda receives
        // and may find null.
        fun answer(body: (String?) -> String) = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = MockResponse().setBody(body(request.requestUrl!!.queryParameter("username")))
        }
        alpha.dispatcher = answer { """{"user_info":{"auth":0}}""" }
        beta.dispatcher = answer {
            when (it) {
                "u" -> """{"user_info":{"auth":1,"status":"Active"}}"""
                "old" -> """{"user_info":{"auth":1,"status":"Expired"}}"""
                else -> """{"user_info":{"auth":0}}"""
            }
        }
        // URLs are stored without the trailing slash, matching the trimmed form the success
        // assertion expects. The index sets the priority, so Alpha is 0 and Beta is 1.
        val servers = listOf("a" to alpha, "b" to beta).mapIndexed { i, (id, server) ->
            val url = server.url("/").toString().trimEnd('/')
            """{"id":"$id","host":"$url","displayName":"${if (i == 0) "Alpha" else "Beta"}","status":"ACTIVE","serverUrl":"$url","priority":$i}"""
        }
        backend.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = MockResponse().setBody("""{"hosts":[${servers.joinToString(",")}]}""")
        }
        val playlists = TestPlaylists.repository(app, db)
        val networkConfig = NetworkConfig()
        // The last Lazy throws if it is ever read, so any use of it during resolution fails the
        // test.
        val relay = RelayController(
            null, V2RayRelay(app, networkConfig), SettingsRepository(app, DeviceInfo2(app)), DeviceIdProvider(app), playlists,
            Lazy { error("not used") }, OkHttpClient(),
        )
        val hosts = PlaylistHostCache(app, BackendApis.create(backend, OfficialHostsApi::class.java), playlists, BackendApis.json)
        // The host list is kept in the app's store, so each test stores its own servers first.
        runBlocking { hosts.refresh(true) }
        return ServerResolver(hosts, ServerHealthChecker(OkHttpClient(), BackendApis.json, networkConfig), relay, networkConfig)
    }

    @Test
    fun theLoginFindsTheServerThatKnowsTheCustomer() = runBlocking {
        // Beta accepts only "u", so success with " u " shows the user name is trimmed before
        // probing. The expected Success carries Beta's trimmed URL and its display name.
        assertEquals(Success(beta.url("/").toString().trimEnd('/'), "Beta", false), resolver().resolveServer(" u ", "p"))
    }

    @Test
    fun missingCredentialsAndAKnownButExpiredAccountAreRefused() = runBlocking {
        val resolver = resolver()
        // A blank password fails with no userError attached.
        assertEquals(null, (resolver.resolveServer("u", " ") as Failed).userError)
        // Neither panel received a request, so blank credentials are refused before any probing.
        assertEquals(0, alpha.requestCount + beta.requestCount)

        // The expired account on Beta fails with a user error coded 451, the same code the health
        // checker attaches to an expired login.
        assertEquals(451, (resolver.resolveServer("old", "p") as Failed).userError!!.code)
    }
}
