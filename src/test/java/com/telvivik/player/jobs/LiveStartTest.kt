package com.telvivik.player.jobs

import android.view.View
import android.view.ViewGroup
import androidx.media3.common.Player
import androidx.media3.ui.PlayerView
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import testsupport.AppStart

/**
 * Live TV and the players from the app's start (issue 10): multiview so far; the other jobs wait in
 * src/wip/test (LiveStartTestWaiting). ExoPlayer decodes nothing here, so each player job checks the
 * stream its screen handed to the player, and what the screen shows.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class LiveStartTest {
    companion object {
        @JvmStatic @BeforeClass fun backend() = AppStart.pointTheBackendAtThisMachine()
    }

    private val server = MockWebServer()
    private var start = AppStart(tv = true)

    @After
    fun stop() {
        start.finish()
        server.shutdown()
        androidx.work.impl.WorkManagerImpl.setDelegate(null)
    }

    /** Multiview (handheld; reopened as the last screen): a channel picked into an empty slot plays its stream there. */
    @Test
    @Config(qualifiers = "w411dp-h891dp-port-xxhdpi")
    fun multiviewPlaysAChannelPickedIntoASlot() {
        start = AppStart(tv = false)
        playlist()
        runBlocking { start.component.uiSettingsStore.get().saveProfileValue("last_screen", "multiview") }
        start.launch().click("+").click("Stub News")
        waitForPlaying(server.url("/live/1.ts").toString())
        start.waitFor("Stub News")
    }

    /** Serves a two-channel M3U whose streams point at [server] and imports it; returns its id. */
    private fun playlist(): Long {
        val m3u = "#EXTM3U\n" +
            "#EXTINF:-1 tvg-id=\"news.stub\" group-title=\"News\",Stub News\n${server.url("/live/1.ts")}\n" +
            "#EXTINF:-1 tvg-id=\"sport.stub\" group-title=\"Sport\",Stub Sport\n${server.url("/live/2.ts")}\n"
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) =
                if (request.path == "/list.m3u") MockResponse().setBody(m3u) else MockResponse().setResponseCode(404)
        }
        return start.importM3u(server)
    }

    /** The players of the video surfaces on screen. */
    private fun players(): List<Player> {
        val out = mutableListOf<Player>()
        fun walk(v: View) {
            if (v is PlayerView) v.player?.let { out += it }
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(start.activity.window.decorView)
        return out
    }

    /** Waits until a player on screen has [uri] as its media; returns that player. */
    private fun waitForPlaying(uri: String): Player {
        val deadline = System.currentTimeMillis() + 20_000
        while (true) {
            players().firstOrNull { it.currentMediaItem?.localConfiguration?.uri?.toString() == uri }?.let { return it }
            if (System.currentTimeMillis() > deadline) {
                val playing = players().map { it.currentMediaItem?.localConfiguration?.uri }
                throw AssertionError("$uri never reached a player; the players hold $playing; the screen shows ${start.texts()}")
            }
            start.idle(100)
        }
    }
}
