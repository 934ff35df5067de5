/*
 * Runs the app end to end under Robolectric on a paused looper, checking start-up announcements,
 * the update prompt, DVR recording and the storage screen. A class-wide MockWebServer acts as the
 * backend. Its dispatcher records every request's path and body in a shared list and answers the
 * update, announcement and event paths with fixed JSON. A per-test MockWebServer serves the
 * playlist and then the stream bytes. Each test calls launch, which queues the playlist before
 * importing it, then waits on screen text. The After hook finishes the app, shuts the per-test
 * server, and clears the shared list and the event flag, so each test starts from the backend's
 * default answers.
 */
package com.telvivik.player.jobs

import android.app.AlarmManager
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.data.model.RecordingStatus
import app.recording.ScheduleProgramTask
import com.telvivik.player.BuildConfig
import com.telvivik.player.player.recording.RecordingService
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.QueueDispatcher
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowStatFs
import testsupport.AppStart
import testsupport.AppStart.Companion.json
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.random.Random

/**
 * Services from the app's start: DVR recordings and their storage, announcements and the update prompt.
 * The app's backend is a MockWebServer answering as stubs/backend_server.py does (one announcement,
 * a newer build), and keeping what it is sent; each test's playlist and streams come from [server].
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class ServicesStartTest {
    /**
     * The backend and its recorded traffic live in the companion so that one server serves every
     * test in the class. Between tests, stop resets only the recorded list and the event flag.
     */
    companion object {
        private val backend = MockWebServer()
        /** The paths and bodies the backend was sent. */
        private val received = CopyOnWriteArrayList<Pair<String, String>>()
        /** Whether the backend also announces a pay-per-view event shown on the playlist's channel. */
        @Volatile private var ppvEvent = false
        /**
         * The string begins with a comma so it can be appended after the welcome announcement
         * inside the JSON array. The event-page answer strips that comma to serve the same object
         * alone. Its broadcast channel name matches the playlist's live channel.
         */
        private const val PPV_EVENT = """,{"id":"ppv-1","title":"Cup Final","message":"Tonight at eight.","type":"PPV_EVENT",
            "priority":"NORMAL","contentVersion":1,"dismissBehavior":"SHOW_ONCE","dismissible":true,
            "event":{"eventId":"final-1","eventTitle":"Cup Final","eventDescription":"Both teams at full strength.",
            "broadcastChannels":[{"channelName":"Stub News"}]}}"""

        /**
         * The dispatcher is registered before any app in the class starts, so every test's app
         * reaches this server as its backend.
         */
        @JvmStatic @BeforeClass fun backend() = AppStart.pointTheBackendAt(backend, object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                // The query string is dropped so that paths match by suffix whatever parameters
                // are added. For example, a request for .../announcements/check?x=1 is recorded
                // and matched as .../announcements/check.
                val path = request.path.orEmpty().substringBefore('?')
                // Reading the body consumes it, so each request is recorded exactly once, here.
                // The acknowledgement and dismissal checks read only this list.
                received += path to request.body.readUtf8()
                return when {
                    // Offers a build whose version code is one above the running app's, so the
                    // offered build is always newer than the installed one.
                    path.endsWith("/api/app/update/check") -> json(
                        """{"updateAvailable":true,"latestVersion":"9.9","latestVersionCode":${BuildConfig.VERSION_CODE + 1},
                           "releaseTitle":"TelviVik 9.9","releaseNotes":["Faster guide"],
                           "downloadUrl":"https://127.0.0.1/app.apk","sha256":"ab","fileSizeBytes":5000000}"""
                    )
                    // The array always holds the welcome announcement. When ppvEvent is set, the
                    // event follows it, giving two entries; the home's unread count then shows
                    // "2".
                    path.endsWith("/api/app/announcements/check") -> json(
                        """{"announcements":[{"id":"welcome-1","title":"Welcome to TelviVik","message":"Your player is ready.",
                           "type":"INFO","priority":"NORMAL","contentVersion":1,"dismissBehavior":"SHOW_ONCE",
                           "requiresAcknowledgement":false,"blocking":false,"dismissible":true}""" +
                            (if (ppvEvent) PPV_EVENT else "") + "]}"
                    )
                    // Serves the event's own page for its eventId, which is requested when the
                    // event is opened from the announcement centre.
                    path.endsWith("/api/app/events/final-1") -> json(PPV_EVENT.removePrefix(","))
                    // Any other POST, such as an acknowledgement or the update dismissal, is
                    // recorded above and then gets a generic success. It sits after the specific
                    // paths, so those are matched first.
                    request.method == "POST" -> json("""{"ok":true}""")
                    else -> MockResponse().setResponseCode(404)
                }
            }
        })

        /**
         * Shuts the class-wide backend once, after the last test in the class.
         */
        @JvmStatic @AfterClass fun stopBackend() = AppStart.stopBackend(backend)
    }

    /**
     * Per-test server that answers in the order bodies were enqueued: first the playlist, then
     * whatever a test queues for the stream URLs, which point back at this server.
     */
    private val server = MockWebServer()
    /**
     * launch reassigns this, so stop always finishes the most recent app.
     */
    private var start = AppStart(tv = true)

    @After
    fun stop() {
        // The app is finished first, then the per-test server is shut; the class-wide backend
        // stays up, and only its recorded state is reset.
        start.finish()
        server.shutdown()
        // Cleared so request counts in the next test start from zero; for example, the interval
        // test expects exactly one check after launch.
        received.clear()
        ppvEvent = false
    }

    /** A playlist of one live channel and one film, both streamed by [server]; then the app starts. */
    private fun launch(tv: Boolean = true): AppStart {
        // Creates a fresh AppStart for the requested form factor. Tests on the handheld layout
        // pass tv = false alongside their portrait qualifiers.
        start = AppStart(tv)
        // The playlist is enqueued first so it is the server's first response. Both entries' URLs
        // are built from this server, so later enqueued bodies answer the channel and film
        // streams.
        server.enqueue(MockResponse().setBody(
            "#EXTM3U\n#EXTINF:-1 tvg-id=\"news.stub\" group-title=\"News\",Stub News\n${server.url("/live/u/p/1.ts")}\n" +
                "#EXTINF:-1 group-title=\"Films\",Stub Film\n${server.url("/movie/u/p/7.mp4")}\n"
        ))
        // The playlist is imported before launch so the app starts with a library.
        start.importM3u(server)
        return start.launch()
    }

    /** Closes the start-up announcement, which shows over any first screen here. */
    private fun closeAnnouncement() = start.waitFor("Your player is ready.").click("Close")

    /** The nodes of the dialog windows on screen (the update prompt is a dialog). */
    private fun dialogNodes(): List<SemanticsNode> {
        // Collects nodes depth first. node adds a node and then recurses into its children. walk
        // descends the view tree to find each Compose root inside a dialog window.
        val out = mutableListOf<SemanticsNode>()
        fun node(n: SemanticsNode) { out += n; n.children.forEach { node(it) } }
        fun walk(v: View) {
            // The unmerged tree keeps each Text in its own node, so a single label such as "Later"
            // can be matched exactly.
            if (v is ViewRootForTest) node(v.semanticsOwner.unmergedRootSemanticsNode)
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        // The filter drops dialogs that have since closed. The wait for the prompt to close relies
        // on this.
        ShadowDialog.getShownDialogs().filter { it.isShowing }.forEach { walk(it.window!!.decorView) }
        return out
    }

    /**
     * Joins a node's text segments into one string and yields an empty string for nodes without
     * text, so comparisons never meet null.
     */
    private fun SemanticsNode.text() = config.getOrNull(SemanticsProperties.Text)?.joinToString("") { it.text }.orEmpty()

    private fun waitInDialogs(text: String) {
        // Allows 20 seconds of wall-clock time, polling after every 100 ms of looper idling. On
        // timeout, the error lists the main screen's texts.
        val deadline = System.currentTimeMillis() + 20_000
        while (dialogNodes().none { it.text().contains(text) }) {
            if (System.currentTimeMillis() > deadline) throw AssertionError("\"$text\" never showed in a dialog; the screen shows ${start.texts()}")
            start.idle(100)
        }
    }

    /**
     * Returns true once an acknowledgement request has been recorded whose body contains the
     * fragment. Callers pass the quoted action, such as "\"SEEN\"", so the match is on a JSON
     * string value.
     */
    private fun acknowledged(action: String) = received.any { it.first.endsWith("/api/app/announcements/acknowledge") && it.second.contains(action) }

    /** Clicks the node whose text is exactly [text] (or its nearest clickable parent). */
    private fun clickExactly(text: String) {
        // Waits first because the lookup below uses first, which throws when no node matches.
        start.waitUntil("\"$text\" showing") { start.nodes().any { it.text() == text } }
        var node: SemanticsNode? = start.nodes().first { it.text() == text }
        // Climbs from the text node to the nearest ancestor that carries an OnClick action, since
        // a button's label usually sits in a child of the clickable node. If no ancestor has one,
        // node ends as null and the !! below throws.
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        node!!.config[SemanticsActions.OnClick].action!!()
        // Lets the click's effects run on the paused looper before the next step.
        start.idle(300)
    }

    @Test
    fun theAnnouncementCentreListsTheAnnouncementsAndOpensAnEvent() {
        // Set before launch so the very first announcement check returns both entries.
        ppvEvent = true
        launch().waitFor("Catch-up")
        // The welcome popup is closed first; the event popup shows after it and is closed next.
        closeAnnouncement()
        start.waitFor("Tonight at eight.").click("Close")
        start.waitUntil("the event's popup closing") { !start.shows("Tonight at eight.") }
        // the home's announcements button shows the unread count and opens the centre
        clickExactly("2")
        start.waitFor("Cup Final").waitFor("Welcome to TelviVik")
        // an announcement opens with its message; an event opens its page
        start.click("Welcome to TelviVik").waitFor("Your player is ready.").click("Close")
        start.click("Cup Final").waitFor("Both teams at full strength.").waitFor("Stub News")
    }

    @Test
    fun anAnnouncementFromTheBackendShowsOnceAndIsDismissed() {
        launch().waitFor("Welcome to TelviVik").waitFor("Your player is ready.")
        // Waits for SEEN before clicking Close, so the two acknowledgements are checked in the
        // order the popup produces them.
        start.waitUntil("the SEEN acknowledgement") { acknowledged("\"SEEN\"") }
        start.click("Close")
        start.waitUntil("the popup closing") { !start.shows("Your player is ready.") }
        start.waitUntil("the DISMISSED acknowledgement") { acknowledged("\"DISMISSED\"") }
        // seen once, it is not offered again
        val offered = runBlocking { start.component.announcementRepository.get().refreshDisplayable() }
        assertTrue(offered.none { it.id == "welcome-1" })
    }

    @Test
    fun anUpdateIsOfferedOnHome() {
        launch().waitFor("Catch-up")
        // The prompt is in a dialog window, outside the main tree that start searches, so this
        // waits over dialogNodes.
        waitInDialogs("TelviVik 9.9")
        // Each release note is rendered as its own line with a bullet prefix.
        assertTrue(dialogNodes().any { it.text() == "• Faster guide" })
        val later = dialogNodes().first { it.text() == "Later" }
        var button: SemanticsNode? = later
        // Uses the same climb to the nearest clickable ancestor as clickExactly, but over the
        // dialog's nodes.
        while (button != null && button.config.getOrNull(SemanticsActions.OnClick) == null) button = button.parent
        button!!.config[SemanticsActions.OnClick].action!!()
        start.idle(300)
        start.waitUntil("the prompt closing") { dialogNodes().none { it.text().contains("TelviVik 9.9") } }
        // The dismissal is a POST, so it is recorded in received and answered by the generic
        // success branch.
        start.waitUntil("the dismissal reaching the backend") { received.any { it.first.endsWith("/api/app/update/dismiss") } }
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-port-xxhdpi")
    fun aProgrammeScheduledForNowIsRecordedToAFileListedAndDeleted() {
        // Seeded so that the 80,000 stream bytes are identical on every run. They are later
        // compared byte for byte with the recorded file.
        val stream = Random(5).nextBytes(80_000)
        launch(tv = false)
        closeAnnouncement()
        val app = start.component
        // Registers 2,000,000 blocks, with 1,000,000 free and 1,000,000 available, for the
        // recordings directory, so StatFs queries on that path report free space.
        ShadowStatFs.registerStats(app.recordingStorage.get().recordingsDirectory(), 2_000_000, 1_000_000, 1_000_000)
        // The stream bytes are the next queued response and answer the recording's request for the
        // live channel. The fail-fast dispatcher then answers anything further with an error
        // status instead of waiting.
        server.enqueue(MockResponse().setBody(Buffer().write(stream)))
        (server.dispatcher as QueueDispatcher).setFailFast(true)
        // the guide's Record on a programme on air now, for five seconds
        val environment = app.recordingEnvironment.get()
        // Looks up the live channel by its playlist name. single fails unless exactly one channel
        // matches.
        val channel = runBlocking { app.accountRepository.get().search("LIVE", "Stub News", 5) }.single()
        // Epoch seconds. The programme runs from now to now + 5, a five-second window that is
        // already on air.
        val now = System.currentTimeMillis() / 1000
        val id = runBlocking { environment.schedule(ScheduleProgramTask(environment, channel, now, 0, now + 5, 0, "news.stub", "Evening News")) }
        // the alarm fires and its receiver starts the recording service
        val alarms = shadowOf(start.app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        // Fires the one scheduled alarm's PendingIntent by hand, because Robolectric's
        // AlarmManager only records alarms. single fails if scheduling set no alarm or several.
        alarms.scheduledAlarms.single().operation!!.send()
        start.idle(300)
        // The receiver's startService call is only recorded by the shadow, so the service is built
        // from that intent here and given onCreate and onStartCommand.
        val service = Robolectric.buildService(RecordingService::class.java, shadowOf(start.app).nextStartedService).create().startCommand(0, 1)
        val recordings = app.favouritesSource.get()
        // Re-reads the row until its status is COMPLETED. The !! fails if the row has disappeared.
        start.waitUntil("the recording completing") { runBlocking { recordings.getRecording(id) }!!.status == RecordingStatus.COMPLETED }
        // The service is destroyed only after completion, so the recording is not cut short.
        service.destroy()
        val file = File(runBlocking { recordings.getRecording(id) }!!.filePath!!)
        // Every byte of the stream must reach the file.
        assertArrayEquals(stream, file.readBytes())

        // the recordings list counts it with its size and shows its row
        start.click("Recordings").waitFor("80 kB used · 1 recordings").waitFor("Evening News · Stub News · completed")

        // deleted from the list (after its confirmation), it leaves with its file
        start.click("Evening News · Stub News · completed")
        // The first "Delete" is the row's action. It opens a confirmation titled "Delete
        // recording" whose own button is also "Delete", so exact matching is needed both times.
        clickExactly("Delete")
        start.waitFor("Delete recording")
        clickExactly("Delete")
        start.waitFor("Recording deleted")
        // Passes only when both the database row and the file on disk are gone.
        start.waitUntil("the recording's row and file going") { runBlocking { recordings.getRecording(id) } == null && !file.exists() }
        assertTrue(!start.shows("Evening News · Stub News"))
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-port-xxhdpi")
    fun theRecordingsStorageScreenShowsTheSpaceInUse() {
        launch(tv = false)
        closeAnnouncement()
        // The directory's absolute path is what the storage screen must show.
        val directory = start.component.recordingStorage.get().recordingsDirectory()
        start.click("Settings").click("Storage")
        start.waitFor("Used").waitFor("Free").waitFor(directory.absolutePath)
    }

    @Test
    fun anAnnouncementPostedLaterShowsAfterAPauseAndResumeOnceTheCheckIntervalHasPassed() {
        launch()
        closeAnnouncement()
        // Counts the check requests recorded so far; the check made at launch makes it 1.
        val checks = { received.count { it.first.endsWith("/api/app/announcements/check") } }
        // Set after launch so the event appears only in answers to later checks.
        ppvEvent = true
        // within the six-hour check interval a resume asks the backend nothing
        start.controller.pause()
        start.controller.resume()
        start.idle(1_000)
        assertTrue(checks() == 1 && !start.shows("Cup Final"))
        // once it has passed (the last check set back), the resume reloads the queue and the new one shows
        val manager = start.component.announcementManager.get()
        // Uses reflection to set the manager's private lastCheckSec to 0, as if the last check
        // were long ago, so the next resume is past the interval. Renaming that field breaks this
        // line at run time.
        manager.javaClass.getDeclaredField("lastCheckSec").apply { isAccessible = true }.setLong(manager, 0L)
        start.controller.pause()
        start.controller.resume()
        start.waitFor("Cup Final")
        // Exactly one more check was made, by the second resume.
        assertTrue(checks() == 2)
    }
}
