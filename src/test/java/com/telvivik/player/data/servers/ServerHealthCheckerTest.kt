/*
 * Exercises ServerHealthChecker against mock servers in three ways. fetchServers probes a login,
 * and ServerStateReducer.outcomeOf maps each result to a ProbeOutcome. check sorts plain HTTP
 * answers into result types. The second class routes the DNS-over-HTTPS fallback to a local
 * backend through the telvivik.backend.url system property. That property is set before each test
 * and cleared after, so a checker or NetworkConfig made inside a test uses the local backend. The
 * backend answers every query with a hand-built DNS message, so lookups succeed without outside
 * resolvers.
 */
package com.telvivik.player.data.servers

import android.app.Application
import app.data.model.DnsProvider
import com.telvivik.player.data.BackendApis
import com.telvivik.player.data.network.NetworkConfig
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ServerHealthCheckerTest {
    private val panel = MockWebServer()
    private val checker = ServerHealthChecker(OkHttpClient(), BackendApis.json, NetworkConfig())
    /**
     * A getter, so the URL is read each time a test uses it, after its dispatcher or queue is in
     * place.
     */
    private val base get() = panel.url("/").toString()

    @After fun tearDown() = panel.shutdown()

    /**
     * Every login uses the password "pw" and varies only the user name, which the dispatcher
     * switches on.
     */
    private fun login(user: String) = runBlocking { checker.fetchServers(false, base, user, "pw") }

    @Test
    fun theLoginIsAcceptedRefusedOrKnownButExpired() {
        panel.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = MockResponse().setBody(
                when (request.requestUrl!!.queryParameter("username")) {
                    "good" -> """{"user_info":{"auth":1,"status":"Active"}}"""
                    "old" -> """{"user_info":{"auth":1,"status":"Expired"}}"""
                    else -> """{"user_info":{"auth":0}}"""
                },
            )
        }
        // A response with auth 1 and status Active gives an OnlineResult, which the reducer maps
        // to ACCEPTED.
        val accepted = login("good")
        assertTrue(accepted is OnlineResult)
        assertEquals(ProbeOutcome.ACCEPTED, ServerStateReducer.outcomeOf(accepted))

        // auth 0 gives a LoginRejected with no error attached, which maps to NOT_FOUND.
        val refused = login("nobody") as LoginRejected
        assertEquals(null, refused.error)
        // The server does not know this login, so it is not a member.
        assertEquals(ProbeOutcome.NOT_FOUND, ServerStateReducer.outcomeOf(refused))

        // The account is known here but expired: a member whose login cannot play.
        val expired = login("old") as LoginRejected
        // auth 1 with status Expired is still a LoginRejected, but it carries an error with code
        // 451. The reducer maps it to ACCEPTED, unlike the plain refusal.
        assertEquals(451, expired.error!!.code)
        assertEquals(ProbeOutcome.ACCEPTED, ServerStateReducer.outcomeOf(expired))
    }

    @Test
    fun aHostThatIsNotAPanelIsNotRetried() {
        panel.enqueue(MockResponse().setBody("<html>welcome</html>"))
        // An HTML body is not a panel reply. The result is Unreachable("NOT_A_PANEL"), and the
        // request count of 1 shows no second attempt was made.
        assertEquals(Unreachable("NOT_A_PANEL"), login("good"))
        assertEquals(1, panel.requestCount)
    }

    @Test
    fun theReachabilityCheckSortsTheAnswers() = runBlocking {
        // Each of the four check calls below takes the next queued response in order. A 200 gives
        // Answers, 403 gives Refused, 503 gives ServerError, and a 302 to another host gives
        // Intercepted, carrying its code.
        panel.enqueue(MockResponse().setBody("ok"))
        panel.enqueue(MockResponse().setResponseCode(403))
        panel.enqueue(MockResponse().setResponseCode(503))
        panel.enqueue(MockResponse().setResponseCode(302).setHeader("Location", "http://blocked.invalid/notice"))
        assertTrue(checker.check(base) is AnswersResult)
        assertEquals(RefusedResult(403), checker.check(base))
        assertEquals(ServerErrorResult(503), checker.check(base))
        assertEquals(InterceptedResult(302), checker.check(base))
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ServerHealthCheckerDohTest {
    private val backend = MockWebServer()

    @After fun tearDown() {
        // Cleared so later tests do not aim DNS queries at a backend that has already been shut
        // down.
        System.clearProperty("telvivik.backend.url")
        backend.shutdown()
    }

    @Before fun resolverOnThisMachine() {
        // The DNS query is read from the "dns" parameter, base64url-decoded, when present, and
        // otherwise from the request body. This covers both the GET and POST forms of
        // DNS-over-HTTPS.
        backend.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = MockResponse()
                .setHeader("Content-Type", "application/dns-message")
                .setBody(okio.Buffer().write(answer(request.requestUrl!!.queryParameter("dns")?.let { java.util.Base64.getUrlDecoder().decode(it) } ?: request.body.readByteArray())))
        }
        System.setProperty("telvivik.backend.url", backend.url("/").toString())
    }

    /** A host this machine's DNS doesn't know is asked of the public resolvers, through the backend setting. */
    @Test
    fun theDnsFallbackAsksTheResolversOnThisMachine() = runBlocking {
        val checker = ServerHealthChecker(OkHttpClient(), BackendApis.json, NetworkConfig())
        // The checker reports DnsBlockedResult for this host. The first request the backend
        // received is a fallback query on the provider path under /doh/.
        assertEquals(DnsBlockedResult.INSTANCE, checker.check("http://panel.invalid/"))
        assertTrue(backend.takeRequest().path!!.startsWith("/doh/cloudflare/dns-query"))
    }

    /** The DNS provider the user picks is asked on this machine too, not at its fixed bootstrap addresses. */
    @Test
    fun thePickedProviderResolvesOnThisMachine() {
        val config = NetworkConfig()
        // Setting the provider in the profile changes config.dnsResolver. The lookup returns the
        // stub's address, and the recorded path shows the query went through the backend route for
        // that provider.
        config.setProfile(config.profile.copy(dnsProvider = DnsProvider.GOOGLE))
        assertEquals("198.51.100.7", config.dnsResolver.lookup("panel.example.com").first().hostAddress)
        assertTrue(backend.takeRequest().path!!.startsWith("/doh/google/dns-query"))
    }

    /** The query echoed back with one A record, 198.51.100.7, for its name (an empty answer for other types). */
    private fun answer(query: ByteArray): ByteArray {
        val out = java.io.ByteArrayOutputStream()
        // The sequence starts at 12 and steps by one plus the byte found at each position,
        // stopping at the first zero byte. qEnd lies five bytes past that zero, and the bytes from
        // 12 up to qEnd are echoed back.
        val qEnd = generateSequence(12) { it + 1 + query[it] }.first { query[it].toInt() == 0 } + 5
        // The byte three before qEnd must equal 1 for the address record to be added.
        val isA = query[qEnd - 3].toInt() == 1
        out.write(query, 0, 2)
        // The one conditional byte follows isA, so the reply header agrees with whether the record
        // below is appended.
        out.write(byteArrayOf(0x81.toByte(), 0x80.toByte(), 0, 1, 0, if (isA) 1 else 0, 0, 0, 0, 0))
        out.write(query, 12, qEnd - 12)
        if (isA) out.write(byteArrayOf(0xc0.toByte(), 12, 0, 1, 0, 1, 0, 0, 0, 60, 0, 4, 198.toByte(), 51, 100, 7))
        return out.toByteArray()
    }
}
