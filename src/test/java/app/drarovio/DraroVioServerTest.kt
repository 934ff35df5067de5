/*
 * Starts a DraroVioServer behind a RemoteWebServer on a free loopback port, and checks phone
 * pairing and key forwarding over HTTP. Requests run on a single background executor while the
 * test thread pumps the main looper, because the server posts its work there. Key presses land on
 * the focused view of a test activity, volume keys change the music stream, and pairings are
 * written to PhoneRepository's store. setUp clears the saved phones and opens a pairing code
 * before the web server starts. tearDown stops both the server and the executor.
 */
package app.drarovio

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import java.lang.ref.WeakReference
import java.util.concurrent.Executors
import java.util.concurrent.Future
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DraroVioServerTest {
    /**
     * Records the key code of every ACTION_DOWN that reaches its single focusable view. The
     * listener returns true for every event, so none travels further.
     */
    class RemoteTarget : Activity() {
        val keys = ArrayList<Int>()
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            val view = View(this).apply {
                isFocusable = true
                setOnKeyListener { _, code, event -> if (event.action == KeyEvent.ACTION_DOWN) keys.add(code); true }
            }
            setContentView(view)
            view.requestFocus()
        }
    }

    private val context = RuntimeEnvironment.getApplication()
    private val http = OkHttpClient()
    /**
     * One thread, so a test's requests run one at a time off the main thread.
     */
    private val io = Executors.newSingleThreadExecutor()
    private lateinit var server: DraroVioServer
    private lateinit var web: RemoteWebServer

    @Before
    fun setUp() {
        // The DataStore outlives a test; start each one with no saved phones.
        runBlocking { PhoneRepository(context).savePhones(emptyList()) }
        server = DraroVioServer(context, PhoneRepository(context))
        // A screen showing the remote counts a client and opens a pairing code.
        RemoteCommandAction(server, 0).invoke()
        // Port 0 lets the system pick a free port. post reads the real one from listeningPort.
        web = RemoteWebServer("127.0.0.1", 0, server.deviceStore, server)
        web.start(5000)
    }

    @After
    fun tearDown() {
        web.stop()
        io.shutdownNow()
    }

    /** Runs the request off the main thread while the main looper runs what the server posts. */
    private fun post(path: String, vararg fields: Pair<String, String>): Pair<Int, Map<String, String>> {
        val body = FormBody.Builder().apply { fields.forEach { add(it.first, it.second) } }.build()
        val call: Future<Pair<Int, String>> = io.submit<Pair<Int, String>> {
            http.newCall(Request.Builder().url("http://127.0.0.1:${web.listeningPort}$path").post(body).build())
                .execute().use { it.code to it.body!!.string() }
        }
        // Polls every 5 ms and idles the main looper each round, so work the server posts there
        // can run and the response can be sent. Blocking on get() alone would leave that work
        // unrun.
        while (!call.isDone) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        val (code, text) = call.get()
        // Each response body is a flat JSON object whose values are read as strings. A nested
        // value would throw here.
        return code to Json.parseToJsonElement(text).jsonObject.mapValues { it.value.jsonPrimitive.content }
    }

    @Test
    fun pairedPhoneKeyPressReachesTheFocusedView() {
        // setup() runs the activity lifecycle, and windowFocusChanged(true) gives it window focus,
        // so the view focused in onCreate receives dispatched keys.
        val activity = Robolectric.buildActivity(RemoteTarget::class.java).setup().windowFocusChanged(true).get()
        server.activityRef = WeakReference(activity)
        // The token is the second way to pair besides the six-digit code.
        val token = server.deviceStore.pending!!.token

        // The response carries the key that authorises this phone's later /key requests.
        val (pairCode, paired) = post("/pair", "t" to token, "name" to "Pixel")
        assertEquals(200, pairCode)
        // "up" arrives at the focused view as KEYCODE_DPAD_UP.
        val (_, sent) = post("/key", "key" to paired.getValue("key"), "k" to "up")

        assertEquals("OK", sent["result"])
        assertEquals(listOf(KeyEvent.KEYCODE_DPAD_UP), activity.keys)
        // Volume goes to the music stream.
        val audio = context.getSystemService(android.media.AudioManager::class.java)!!
        audio.setStreamVolume(android.media.AudioManager.STREAM_MUSIC, 5, 0)
        assertEquals("OK", post("/key", "key" to paired.getValue("key"), "k" to "volumeUp").second["result"])
        // One volumeUp raises the music stream by one step, from 5 to 6.
        assertEquals(6, audio.getStreamVolume(android.media.AudioManager.STREAM_MUSIC))
        // The pairing is kept in DataStore.
        server.executor.submit {}.get()
        assertEquals(listOf("Pixel"), runBlocking { server.listener.loadPhones() }.map { it.name })
    }

    @Test
    fun pairingRefusesWrongCodesAThirdPhoneAndUnknownKeys() {
        val pending = server.deviceStore.pending!!
        // Picks a code that can never equal the pending one.
        val wrong = if (pending.code == "000000") "000001" else "000000"
        assertEquals(403, post("/pair", "code" to wrong).first)
        // A blank name gets a default, so the second phone is called "Phone 2".
        assertEquals(200, post("/pair", "code" to pending.code, "name" to "").first)
        val (_, second) = post("/pair", "code" to pending.code, "name" to "")
        assertEquals("Phone 2", second["name"])
        // A third pairing is refused with 409, and FULL's default name comes back as the error
        // text.
        val (full, third) = post("/pair", "code" to pending.code)
        assertEquals(409, full)
        assertEquals(MessageKey.FULL.defaultName, third["error"])
        // A phone key the server never issued gets 401.
        assertEquals(401, post("/key", "key" to "not-a-key", "k" to "up").first)
    }

    @Test
    fun codeEntryLocksAfterFiveWrongCodes() {
        val pending = server.deviceStore.pending!!
        val wrong = if (pending.code == "000000") "000001" else "000000"
        // Five wrong codes in a row; their responses are not checked.
        repeat(5) { post("/pair", "code" to wrong) }
        // After five failures, even the right code is refused.
        assertEquals(403, post("/pair", "code" to pending.code).first)
        // The token from the QR link still pairs.
        assertTrue(post("/pair", "t" to pending.token).second.containsKey("key"))
    }
}
