/*
 * Runs a real PairingRouter on a loopback port and talks to it over HTTP with OkHttp, as a phone
 * would. Each test shares one PairingSession. A counter records the page views that the router
 * reports. A callback records every QrSubmission and answers with the current `answer`, so a test
 * can switch between success and failure. The tests check the page, form-field handling, the
 * one-playlist-per-session rule, and the statuses returned for bad requests.
 */
package app.pairing

import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import support.encodeQrMatrix

class PairingRouterTest {
    private val http = OkHttpClient()
    /**
     * The session's token is what the page URL and every form post must carry. Any other token
     * gets an "expired" reply.
     */
    private val session = PairingSession("a1b2c3", "123456") { System.nanoTime() }
    private val submitted = ArrayList<QrSubmission>()
    private var viewing = 0
    private var answer = QrValidation()
    /**
     * Port 0 lets the system choose a free port, which url() reads back through listeningPort. The
     * second callback returns whatever `answer` holds at the moment of the post.
     */
    private val router = PairingRouter("127.0.0.1", 0, session, { viewing++ }, { submitted.add(it); answer })
        .apply { start(5000) }

    @After
    fun tearDown() = router.stop()

    private fun url(path: String) = "http://127.0.0.1:${router.listeningPort}$path"

    /**
     * Returns the status code together with the body text, so callers can assert on either.
     */
    private fun get(path: String): Pair<Int, String> =
        http.newCall(Request.Builder().url(url(path)).build()).execute().use { it.code to it.body!!.string() }

    /**
     * Posts the given pairs as a URL-encoded form to /submit and returns the raw reply body.
     */
    private fun submit(vararg fields: Pair<String, String>): String {
        val body = FormBody.Builder().apply { fields.forEach { add(it.first, it.second) } }.build()
        return http.newCall(Request.Builder().url(url("/submit")).post(body).build()).execute().use { it.body!!.string() }
    }

    @Test
    fun phoneOpensThePageAndSubmitsAnM3uPlaylist() {
        val (status, page) = get("/login?token=a1b2c3")
        assertEquals(200, status)
        assertTrue(page.contains("a1b2c3"))
        assertEquals(1, viewing)
        // The address shown on the TV encodes as a QR code.
        assertTrue(encodeQrMatrix(url("/login?token=a1b2c3"))!!.size >= 21)

        // Padded name and server values and an empty EPG field check the router's trimming.
        val reply = submit("token" to "a1b2c3", "kind" to "m3u", "name" to " Home ", "server" to " http://127.0.0.1:8091/get.php ", "epg" to "")

        assertEquals("{\"ok\":true}", reply)
        // Name and server arrive trimmed ("Home", no spaces), and the absent Xtream fields arrive
        // as empty strings.
        assertEquals(QrSubmission("m3u", "Home", "http://127.0.0.1:8091/get.php", "", "", ""), submitted.single())
        // One playlist per session: the token is spent.
        assertTrue(submit("token" to "a1b2c3", "kind" to "m3u", "server" to "x").contains("expired"))
    }

    @Test
    fun failedXtreamSubmissionKeepsTheSessionAndOtherRequestsAreRefused() {
        // The page without token or code asks for the code, and does not count as viewing.
        assertEquals(200, get("/").first)
        assertEquals(0, viewing)
        answer = QrValidation(ok = false, error = "Wrong user name or password")
        val reply = submit("token" to "a1b2c3", "kind" to "xtream", "server" to "panel", "username" to "demo", "password" to " pw ")
        assertTrue(reply.contains("Wrong user name or password"))
        // The password " pw " keeps its spaces, unlike the M3U name and server, and the missing
        // name arrives empty.
        assertEquals(QrSubmission("xtream", "", "panel", "demo", " pw ", ""), submitted.single())
        answer = QrValidation()
        // The earlier failure did not spend the token, so a second submission in the same session
        // is accepted.
        assertEquals("{\"ok\":true}", submit("token" to "a1b2c3", "kind" to "xtream", "server" to "panel"))

        assertTrue(submit("token" to "wrong", "kind" to "m3u").contains("expired"))
        // A GET to /submit is not routed and returns 404.
        assertEquals(404, get("/submit").first)
        // Once a playlist is added the page reports the session as expired.
        assertEquals(403, get("/").first)
    }
}
