/*
 * Checks how HostResolver validates a playlist. fetchServersFor logs in to an Xtream panel by host
 * and credentials. fetchHosts accepts a plain M3U link by its HTTP status but sends a panel
 * get.php link through the same login. Every outcome is either the shared ValidState.INSTANCE or
 * an InvalidPlaylistResult, and failures, including an unreachable host, come back as results
 * rather than exceptions. MockWebServer answers are queued in the exact order the calls consume
 * them.
 */
package com.telvivik.player.data.playlist

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.errors.ErrorReporter
import app.xtream.ApiFactory
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlaylistCheckTest {
    private val server = MockWebServer()
    private val json = Json { ignoreUnknownKeys = true; isLenient = true; coerceInputValues = true }
    private val client = OkHttpClient()
    private val resolver = HostResolver(ApiFactory(client, json), client, ErrorReporter(ApplicationProvider.getApplicationContext()))
    /**
     * Host and port without a scheme, the form that fetchServersFor is given here.
     */
    private val panel get() = "${server.hostName}:${server.port}"

    @After
    fun stop() = server.shutdown()

    @Test
    fun xtreamLoginIsCheckedWithThePanel() = runBlocking {
        // Three logins, in order: active, then auth 0, then active with a small exp_date that the
        // third call treats as an expired account.
        server.enqueue(MockResponse().setBody("""{"user_info":{"auth":1,"status":"Active","exp_date":"4102444800","max_connections":"2"}}"""))
        server.enqueue(MockResponse().setBody("""{"user_info":{"auth":0}}"""))
        server.enqueue(MockResponse().setBody("""{"user_info":{"auth":1,"status":"Active","exp_date":"100"}}"""))

        assertSame(ValidState.INSTANCE, resolver.fetchServersFor(panel, "demo", "demo"))
        // The login is a request to player_api.php with the credentials in the query.
        assertEquals("/player_api.php?username=demo&password=demo", server.takeRequest().path)
        val refused = resolver.fetchServersFor(panel, "demo", "wrong") as InvalidPlaylistResult
        // auth 0 is refused with one message covering bad credentials and inactive accounts alike.
        assertEquals("Invalid username or password, or the account is inactive.", refused.message)
        // Accepted credentials on an expired account: the mapped account error.
        assertEquals(451, (resolver.fetchServersFor(panel, "demo", "demo") as InvalidPlaylistResult).userError?.code)
        // Nothing to ask without a user name.
        assertTrue(resolver.fetchServersFor(panel, "", "x") is InvalidPlaylistResult)
    }

    @Test
    fun m3uUrlIsValidBelowHttp400AndPanelUrlsGoThroughTheLogin() = runBlocking {
        server.enqueue(MockResponse().setBody("#EXTM3U\n"))
        server.enqueue(MockResponse().setResponseCode(404))
        server.enqueue(MockResponse().setBody("""{"user_info":{"auth":0}}"""))

        // A 200 with an #EXTM3U body is valid, and the 404 that follows is refused.
        assertSame(ValidState.INSTANCE, resolver.fetchHosts(server.url("/list.m3u").toString()))
        assertTrue(resolver.fetchHosts(server.url("/gone.m3u").toString()) is InvalidPlaylistResult)
        // A panel's get.php link is checked as that panel's login.
        val refused = resolver.fetchHosts(server.url("/get.php?username=demo&password=wrong&type=m3u_plus").toString())
        assertTrue(refused is InvalidPlaylistResult)
        // Skips the two .m3u requests so the next one taken is the login derived from the get.php
        // link. Its username and password are carried over and type is dropped.
        server.takeRequest(); server.takeRequest()
        assertEquals("/player_api.php?username=demo&password=wrong", server.takeRequest().path)
        // An unreachable host is refused, not thrown.
        assertTrue(resolver.fetchHosts("http://127.0.0.1:1/list.m3u") is InvalidPlaylistResult)
        // Nothing is expected to listen on loopback port 1, so both calls hit a connection
        // failure.
        assertTrue(resolver.fetchServersFor("127.0.0.1:1", "demo", "demo") is InvalidPlaylistResult)
    }
}
