/*
 * Runs the phone app against a MockWebServer backend and checks that an event announcement appears
 * first as a start-up popup, can be closed, and can then be reopened from the home tab's
 * Announcements list to show the event's page. The companion starts one backend for the whole
 * class and answers its requests by path. Each test gets its own AppStart and a second server that
 * serves only the playlist. Both are released after the test.
 */
package com.telvivik.player.jobs

import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import testsupport.AppStart
import testsupport.AppStart.Companion.json

/**
 * The handheld announcements route from the start: the home tab's Announcements button
 * lists the backend's announcements, and an event's announcement opens `mobile/event/{eventId}`.
 * The app's backend is a MockWebServer answering as stubs/backend_server.py does; it is set before
 * TelviVikApp starts, as the app builds its backend clients once.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h891dp-port-xxhdpi")
class HandheldAnnouncementsStartTest {
    companion object {
        /**
         * Shared by every test in the class and pointed at before the app starts. It is stopped
         * once, in stopBackend.
         */
        private val backend = MockWebServer()
        /**
         * One announcement body serves both as the only entry in the check response and as the
         * event lookup's reply. This way the list and the event page show the same title, message
         * and broadcast channel. Its eventId final-1 is the id the dispatcher's event path
         * matches.
         */
        private const val PPV_EVENT = """{"id":"ppv-1","title":"Cup Final","message":"Tonight at eight.","type":"PPV_EVENT",
            "priority":"NORMAL","contentVersion":1,"dismissBehavior":"SHOW_ONCE","dismissible":true,
            "event":{"eventId":"final-1","eventTitle":"Cup Final","eventDescription":"Both teams at full strength.",
            "broadcastChannels":[{"channelName":"Stub News"}]}}"""

        @JvmStatic @BeforeClass fun backend() = AppStart.pointTheBackendAt(backend, object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                // The query string is cut off so the endsWith checks match whatever parameters the
                // app adds. A null path becomes empty and falls through to 404 unless the request
                // is a POST.
                val path = request.path.orEmpty().substringBefore('?')
                return when {
                    path.endsWith("/api/app/announcements/check") -> json("""{"announcements":[$PPV_EVENT]}""")
                    path.endsWith("/api/app/events/final-1") -> json(PPV_EVENT)
                    // Checked after the two paths, so any other POST gets a bare ok body without
                    // shadowing the announcement or event routes.
                    request.method == "POST" -> json("""{"ok":true}""")
                    else -> MockResponse().setResponseCode(404)
                }
            }
        })

        @JvmStatic @AfterClass fun stopBackend() = AppStart.stopBackend(backend)
    }

    /**
     * A separate server per test, serving only the M3U playlist imported before launch.
     */
    private val server = MockWebServer()
    private val start = AppStart(tv = false)

    @After
    fun stop() {
        start.finish()
        server.shutdown()
    }

    @Test
    fun theAnnouncementsListOpensAnEventsPage() {
        // Its single channel is named Stub News, the same name the event's broadcastChannels
        // lists, which the last wait looks for on the event page.
        server.enqueue(MockResponse().setBody("#EXTM3U\n#EXTINF:-1 tvg-id=\"news.stub\" group-title=\"News\",Stub News\nhttp://127.0.0.1/live/1.ts\n"))
        start.importM3u(server)
        // the event's start-up popup first, then the home tab's Announcements button
        start.launch().waitFor("Tonight at eight.").click("Close").waitGone("Tonight at eight.")
        // Cup Final is the announcement's title in the list. Opening it should make the app fetch
        // events/final-1.
        start.click("Announcements").click("Cup Final")
        start.waitFor("Both teams at full strength.").waitFor("Stub News")
    }
}
