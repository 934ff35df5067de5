/*
 * Drives the TV app from its start under Robolectric and checks its phone-remote, QR-setup,
 * reminder, launcher-row and new-episode jobs. Each test gets a playlist from a MockWebServer,
 * either an M3U body or an Xtream panel answered by a dispatcher, and launches through AppStart.
 * It then plays an outside party: a phone posting forms over real HTTP, an alarm firing, or a fake
 * TV provider collecting launcher rows. The main looper is paused, so the main thread runs only
 * when the test idles it. For that reason post and waitUntil both call start.idle in a loop while
 * they wait. Results are read through the component graph, the shadows of system services, or the
 * provider's tables.
 */
package com.telvivik.player.jobs

import alerts.reminder.ProgramReminder
import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import android.media.AudioManager
import android.view.KeyEvent
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.drarovio.PairedPhone
import app.drarovio.PhoneRepository
import java.security.MessageDigest
import java.time.Duration
import java.util.concurrent.Executors
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import testsupport.AppStart

/** The remote and launcher jobs from the TV start: phone remote, QR phone setup, programme reminders, launcher rows, new-episode alerts. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class RemoteStartTest {
    companion object {
        @JvmStatic @BeforeClass fun backend() {
            AppStart.pointTheBackendAtThisMachine()
            // The phone remote and the QR setup servers listen on this machine only.
            System.setProperty("telvivik.local.address", "127.0.0.1")
        }

        /**
         * Two channels, each with a tvg-id and a group. The reminder test keys on "news.stub", and
         * that id also appears in the deep link it checks.
         */
        const val M3U = "#EXTM3U\n#EXTINF:-1 tvg-id=\"news.stub\" group-title=\"News\",Stub News\nhttp://127.0.0.1/live/1.ts\n" +
            "#EXTINF:-1 tvg-id=\"sport.stub\" group-title=\"Sport\",Stub Sport\nhttp://127.0.0.1/live/2.ts\n"
    }

    /**
     * A new server per test serves the playlist. stop shuts it down.
     */
    private val server = MockWebServer()
    private val start = AppStart(tv = true)
    /**
     * The single thread plays the phone. Blocking HTTP calls run on it, which leaves the test
     * thread free to pump the main looper while a call is in flight.
     */
    private val phone = Executors.newSingleThreadExecutor()
    private val http = OkHttpClient()

    @After
    fun stop() {
        // The activity is finished first, so that its stop has queued the remote server's shutdown
        // before the test waits on that server's executor.
        start.finish()
        // The activity's stop shuts the remote server on its executor; the QR server stops with its view model.
        start.component.draroVioServer.get().executor.submit {}.get()
        // shutdownNow interrupts any phone call still running, and only then is the mock server
        // closed.
        phone.shutdownNow()
        server.shutdown()
    }

    /** A phone's form POST, sent off the main thread while the app's main looper runs. */
    private fun post(url: String, vararg fields: Pair<String, String>): String {
        // Each pair becomes one form field, in the order given.
        val body = FormBody.Builder().apply { fields.forEach { add(it.first, it.second) } }.build()
        // The whole reply body is read as a string. A reply without a body fails on the !!.
        val call = phone.submit<String> { http.newCall(Request.Builder().url(url).post(body).build()).execute().use { it.body!!.string() } }
        // The test idles the main looper in 50 ms steps until the call completes. get then returns
        // the body, or rethrows the call's failure wrapped in an ExecutionException.
        while (!call.isDone) start.idle(50)
        return call.get()
    }

    private fun <T : Any> waitUntil(what: String, value: () -> T?): T {
        // The deadline is 20_000_000_000 ns, which is 20 seconds.
        val deadline = System.nanoTime() + 20_000_000_000
        // The value is checked before each idle, so a value that is already there returns at once
        // without moving the looper.
        while (System.nanoTime() < deadline) { value()?.let { return it }; start.idle(100) }
        throw AssertionError("$what never came; the screen shows ${start.texts()}")
    }

    /**
     * Reads the channels table straight through Room's open helper. When no row matches,
     * moveToFirst is false and getString throws. The series test turns that into null with
     * runCatching, so waitUntil keeps polling.
     */
    private fun uidOf(name: String): String =
        start.component.databaseProvider.get().openHelper.readableDatabase.query("SELECT uid FROM channels WHERE name = ?", arrayOf(name))
            .use { it.moveToFirst(); it.getString(0) }

    /**
     * Takes the first semantics node marked Focused and joins the Text of that node and its
     * children with ", ". A caller takes the first text with substringBefore(',').
     */
    private fun focusedText(): String? = start.nodes().firstOrNull { it.config.getOrNull(SemanticsProperties.Focused) == true }
        ?.let { n -> (listOf(n) + n.children).mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() }.joinToString() }

    @Test
    fun aPairedPhoneOpensTheFocusedCardAndTurnsTheVolumeUp() {
        server.enqueue(MockResponse().setBody(M3U))
        start.importM3u(server)
        val key = "phone-key-of-the-pixel"
        // The phone is stored with the lowercase hex SHA-256 of the key, 64 characters from the 32
        // digest bytes, while the posts carry the raw key. The server must hash what it receives
        // for the two to match.
        val hash = MessageDigest.getInstance("SHA-256").digest(key.toByteArray()).joinToString("") { "%02x".format(it) }
        val now = System.currentTimeMillis()
        runBlocking { PhoneRepository(start.app).savePhones(listOf(PairedPhone("p1", "Pixel", hash, now, now))) }

        start.launch().waitFor("Channels")
        // The window is given focus so that key presses are dispatched to the focused card.
        start.controller.windowFocusChanged(true)
        val remote = start.component.draroVioServer.get()
        // The remote server starts in the background. Its socket's port is null until it listens,
        // so the test polls for it.
        val port = waitUntil("the remote server") { remote.serverSocket?.listeningPort }
        val audio = start.app.getSystemService(AudioManager::class.java)!!
        // The volume starts at 5, so a single volumeUp step shows as 6.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0)

        val turned = post("http://127.0.0.1:$port/key", "key" to key, "k" to "volumeUp")
        assertTrue(turned, turned.contains("OK"))
        assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_MUSIC))
        // The phone's OK reaches the app as a key press on the focused "Channels" card, which opens the live browser.
        assertEquals("Channels", waitUntil("a focused card") { focusedText() }.substringBefore(','))
        val pressed = post("http://127.0.0.1:$port/key", "key" to key, "k" to "ok")
        assertTrue(pressed, pressed.contains("OK"))
        // takeIf turns the Boolean into start or null for waitUntil. The browser is known by
        // "Back" showing and "Renew Channels" gone.
        waitUntil("the live browser") { start.takeIf { !it.shows("Renew Channels") && it.shows("Back") } }
    }

    @Test
    fun aPlaylistPostedToTheQrSetupPageIsAdded() {
        // Every request, whatever its path, gets the M3U, because the submitted playlist URL is
        // fetched from this same server.
        server.dispatcher = object : okhttp3.mockwebserver.Dispatcher() {
            override fun dispatch(request: okhttp3.mockwebserver.RecordedRequest) = MockResponse().setBody(M3U)
        }
        // Without a playlist the splash opens the tutorial; OK moves through its slides to the setup choices.
        start.launch().waitFor("Next")
        start.controller.windowFocusChanged(true)
        // Presses centre at most ten times and stops pressing once "M3U file" shows.
        repeat(10) { if (!start.shows("M3U file")) start.key(KeyEvent.KEYCODE_DPAD_CENTER) }
        start.click("QR code").waitFor("http://127.0.0.1:")
        // The QR page shows its login address with the token as a query parameter.
        val url = start.texts().first { it.startsWith("http://127.0.0.1:") }

        val reply = post(url.substringBefore("/login") + "/submit", "token" to url.substringAfter("token="), "kind" to "m3u",
            "name" to "From the phone", "server" to server.url("/list.m3u").toString())
        assertEquals("{\"ok\":true}", reply)
        start.waitFor("Channels")
        // The first value the repository emits, which the assert expects to carry the phone's
        // name.
        val added = runBlocking { start.component.playlistRepository.get().observePlaylists().first() }
        assertEquals("From the phone", added?.name)
    }

    @Test
    fun aProgrammeReminderFiresItsNotificationAtTheStart() {
        server.enqueue(MockResponse().setBody(M3U))
        val playlist = start.importM3u(server)
        start.launch().waitFor("Channels")
        val alarms = shadowOf(start.app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        val notifications = shadowOf(start.app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

        // The guide saves a reminder for a programme two minutes away, alerting at its start.
        val startSec = System.currentTimeMillis() / 1000 + 120
        start.component.reminderStore.get().add(
            ProgramReminder("news.stub|$startSec", "news.stub", startSec, 0, playlist, "Stub News", null, "Evening News", startSec + 1800),
        )
        // The alarm is matched by its trigger time in milliseconds, startSec × 1000, which is
        // exactly the programme's start.
        val alarm = waitUntil("the reminder's alarm") { alarms.scheduledAlarms.firstOrNull { it.triggerAtTime == startSec * 1000 } }
        // Nothing is posted before the alarm fires.
        assertTrue(notifications.allNotifications.isEmpty())

        // Robolectric's clock reaches the programme's start and the alarm goes off.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(121))
        alarms.fireAlarm(alarm)
        val posted = waitUntil("the reminder's notification") { notifications.allNotifications.firstOrNull() }
        assertEquals("Evening News · Stub News", shadowOf(posted).contentTitle)
        // The notification's tap opens a live deep link built from the playlist id and the
        // channel's tvg-id.
        assertEquals("telvivik://live/$playlist/news.stub", shadowOf(posted.contentIntent).savedIntent.dataString)
    }

    @Test
    fun theLauncherPreviewChannelHoldsTheRecentChannels() {
        // The fake provider is registered under the TvContract authority, so the launcher code's
        // inserts land in its tables map.
        val provider = org.robolectric.Robolectric.setupContentProvider(app.homescreen.LauncherRowsTest.FakeTvProvider::class.java, android.media.tv.TvContract.AUTHORITY)
        server.enqueue(MockResponse().setBody(M3U))
        val playlist = start.importM3u(server)
        runBlocking {
            // The recent-channels row switched on in the settings, and a channel watched before.
            val settings = start.component.settingsRepository.get()
            // Reads the current settings once and saves the home-screen category with
            // recentlyAdded switched on.
            settings.saveCategory(settings.settings.first().homeScreen.copy(recentlyAdded = true))
        }
        // A channel watched: the live player makes it the recent one.
        start.launch().click("Channels").click("Stub News").waitFor("Channel down")
        // TelviVikApp started the launcher publishing before this test could make the device a
        // leanback one; on a real TV the start does it.
        start.component.homeScreenIntegration.get().start()

        // The rows are written off the main thread, so the test polls until the preview_program
        // table has rows.
        val programs = waitUntil("the preview programmes") { provider.tables["preview_program"]?.values?.takeIf { it.isNotEmpty() } }
        assertTrue(provider.tables.getValue("channel").values.any { it.getAsString("display_name") == "Recent channels" })
        assertEquals(listOf("Stub News"), programs.map { it.getAsString("title") })
    }

    @Test
    fun aFollowedSeriesGainingAnEpisodeIsAnnounced() {
        // The dispatcher reads this var on every get_series_info request. Reassigning it later
        // changes what the next sync sees.
        var episodes = """"1":[{"id":"901","episode_num":1,"season":1}]"""
        server.dispatcher = object : okhttp3.mockwebserver.Dispatcher() {
            override fun dispatch(request: okhttp3.mockwebserver.RecordedRequest) = MockResponse().setBody(
                when (request.requestUrl!!.queryParameter("action")) {
                    // A request without an action is the panel's login. It answers an active
                    // account with auth 1 that expires a day from now.
                    null -> """{"user_info":{"auth":1,"status":"Active","exp_date":"${System.currentTimeMillis() / 1000 + 86400}","max_connections":"2","active_cons":"0"},"server_info":{}}"""
                    "get_live_categories" -> """[{"category_id":"1","category_name":"News"}]"""
                    "get_live_streams" -> """[{"stream_id":101,"num":1,"name":"Stub News","category_id":"1"}]"""
                    "get_series_categories" -> """[{"category_id":"20","category_name":"Documentary"}]"""
                    "get_series" -> """[{"series_id":5001,"num":1,"name":"Deep Sea","category_id":"20"}]"""
                    "get_series_info" -> """{"info":{"name":"Deep Sea"},"episodes":{$episodes}}"""
                    else -> "[]"
                },
            )
        }
        val playlists = start.component.playlistRepository.get()
        val id = runBlocking {
            // server.url("/") ends in a slash, which is trimmed so that the app's own paths join
            // cleanly.
            playlists.savePlaylist(app.data.model.Playlist(name = "Panel", type = app.data.model.PlaylistType.XTREAM,
                url = server.url("/").toString().trimEnd('/'), username = "demo", password = "demo", isActive = true))
        }
        runBlocking { playlists.refreshPlaylist(id) }
        // The first refresh writes the series as a channel row. Polling continues until its uid
        // can be read.
        val series = waitUntil("the series") { runCatching { uidOf("Deep Sea") }.getOrNull() }
        start.launch().waitFor("Channels")

        // The series is followed (a favourite); after the next playlist sync the check records its newest episode.
        runBlocking { start.component.accountRepository.get().setFavorite(series, true) }
        runBlocking { playlists.refreshPlaylist(id) }
        val store = start.component.watchProgressStore.get()
        val profile = start.component.profileStateHolder.get()
        waitUntil("the first check") {
            // The first sync after the favouriting stores the series' newest episode as a
            // baseline. The wait ends once newEpisodeByKey holds any key.
            runBlocking { store.snapshotFlow(profile.id.first()).first().newEpisodeByKey.keys.firstOrNull() }
        }
        val alerts = start.component.alertStore.get()
        // The baseline itself raises no alert.
        assertTrue(alerts.itemsFlow.value.isEmpty())

        // The panel gains an episode: the sync after it announces it, in the app while it is in front.
        episodes = """"1":[{"id":"901","episode_num":1,"season":1},{"id":"902","episode_num":2,"season":1}]"""
        runBlocking { playlists.refreshPlaylist(id) }
        val alert = waitUntil("the new-episode alert") { alerts.itemsFlow.value.firstOrNull() }
        // The alert's key carries the playlist id and the series id 5001.
        assertEquals("e:$id:series:5001:2", alert.key)
    }

    /**
     * A film watched part-way lands in the launcher's watch-next row: the panel's film (a five-minute
     * stream) is played from its detail, the viewer moves to 2:30 and goes back; the app keeps the
     * place and the launcher publishing puts the film into watch next with it.
     */
    @Test
    fun aFilmWatchedPartWayLandsInWatchNext() {
        val provider = org.robolectric.Robolectric.setupContentProvider(app.homescreen.LauncherRowsTest.FakeTvProvider::class.java, android.media.tv.TvContract.AUTHORITY)
        // Five minutes of MPEG audio frames (32 kbit/s, 48 kHz: 96 bytes a frame), so the player knows the film's length.
        val film = okio.Buffer().apply {
            // Each frame is 96 bytes, with its first four bytes set and the rest zero.
            val frame = ByteArray(96).also { it[0] = 0xFF.toByte(); it[1] = 0xFB.toByte(); it[2] = 0x14; it[3] = 0xC0.toByte() }
            // 300 × 48,000 / 1152 gives 12,500 frames, which is 1,200,000 bytes.
            repeat(300 * 48_000 / 1152) { write(frame) }
        }
        val panel = testsupport.ProviderPanel()
        server.dispatcher = object : okhttp3.mockwebserver.Dispatcher() {
            override fun dispatch(request: okhttp3.mockwebserver.RecordedRequest) =
                if (request.path.orEmpty().endsWith("/movie/demo/demo/201.mp4")) MockResponse().setBody(film.clone()) else panel.dispatch(request)
        }
        val playlists = start.component.playlistRepository.get()
        val id = runBlocking {
            playlists.savePlaylist(app.data.model.Playlist(name = "Panel", type = app.data.model.PlaylistType.XTREAM,
                url = server.url("/").toString().trimEnd('/'), username = "demo", password = "demo", isActive = true))
                .also { playlists.refreshPlaylist(it) }
        }
        // Waits until the refresh has stored the film under the uid "<playlist>:vod:201".
        waitUntil("the panel's film") { runBlocking { start.component.accountRepository.get().findChannel("$id:vod:201") } }
        // Setting the last screen to "movies" makes the launch open the movies screen, where "Stub
        // Movie" is clicked.
        runBlocking { start.component.uiSettingsStore.get().saveProfileValue("last_screen", "movies") }

        start.launch().click("Stub Movie").waitFor("Play").key(KeyEvent.KEYCODE_DPAD_CENTER)
        val player = waitUntil("the film's player knowing its length") {
            // Searches the view tree depth-first for the first PlayerView and returns its player.
            fun walk(v: android.view.View): androidx.media3.common.Player? = (v as? androidx.media3.ui.PlayerView)?.player
                ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { walk(g.getChildAt(it)) } }
            // Media3 reports an unset (negative) duration until the stream's length is known, so
            // only a positive duration ends the wait.
            walk(start.activity.window.decorView)?.takeIf { it.duration > 0 }
        }
        // 150,000 ms is 2:30, half of the five-minute film.
        player.seekTo(150_000)
        start.idle(500)
        start.key(KeyEvent.KEYCODE_BACK).waitFor("A stub plot")
        start.component.homeScreenIntegration.get().start()

        val program = waitUntil("the watch-next programme") { provider.tables["watch_next_program"]?.values?.firstOrNull() }
        assertEquals("Stub Movie", program.getAsString("title"))
        // The stored position must be at least the seek point, because playback may have moved on
        // past it.
        assertTrue(program.getAsLong("last_playback_position_millis") >= 150_000)
    }
}
