package com.telvivik.player.jobs

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.media3.common.C
import androidx.media3.common.Player
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import com.telvivik.player.MainActivity
import com.telvivik.player.data.local.entity.ChannelEntity
import com.telvivik.player.data.local.entity.ProgramEntity
import com.telvivik.player.data.local.entity.RecordingEntity
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import testsupport.AppStart

/**
 * Live TV and the players from the app's start: the live browser, the live player (now/next, channel
 * down, side panel, channel search, scale, subtitle picker, error with Retry), the VOD player,
 * recording playback and multiview. ExoPlayer decodes nothing here, so each player job checks the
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
    /**
     * A var because phone-layout jobs replace it with AppStart(tv = false) before using it; stop()
     * tears down whichever instance is current.
     */
    private var start = AppStart(tv = true)

    @After
    fun stop() {
        start.finish()
        server.shutdown()
    }

    @Test
    fun aFilmOpenedByItsLinkResumesAtItsSavedPosition() {
        val id = playlist()
        val uid = "$id:vod:55"
        val url = server.url("/movie/55.mp4").toString()
        runBlocking {
            // The film row is written straight to the database instead of imported; its URL is on
            // the server, which answers it with a 404 from playlist()'s dispatcher.
            start.component.databaseProvider.get().channelDao().upsertAll(listOf(
                ChannelEntity(uid = uid, playlistId = id, streamId = "55", name = "Stub Film", streamUrl = url, kind = "VOD"),
            ), 100)
            // 120_000 is the position the player must later report; withTimeout fails the job
            // after 10 s instead of hanging.
            withTimeout(10_000) { start.component.contentRepository.get().saveProgress(120_000, 3_600_000, null, uid) }
        }
        launchWith("telvivik://vod/$id/55")
        start.waitFor("Stub Film").waitFor("Resumed")
        // Nothing plays here, so the position is still exactly the saved one.
        assertEquals(120_000L, waitForPlaying(url).currentPosition)
    }

    @Test
    fun aRecordingOpenedByItsLinkPlaysItsFile() {
        playlist()
        // Epoch seconds; the recording spans from an hour ago to half an hour ago.
        val now = System.currentTimeMillis() / 1000
        // A real 188-byte file, the size given in the row, so the recording points at a file that
        // exists.
        val file = File(start.app.filesDir, "recording-1.ts").apply { writeBytes(ByteArray(188)) }
        val id = runBlocking {
            start.component.databaseProvider.get().favoriteDao().saveRecording(RecordingEntity(
                channelUid = "1:1", channelName = "Stub News", title = "Evening Bulletin", startEpochSec = now - 3600,
                stopEpochSec = now - 1800, filePath = file.path, status = "COMPLETED", sizeBytes = 188,
            ))
        }
        launchWith("telvivik://recording/$id")
        start.waitFor("Evening Bulletin")
        // The player is expected to hold the file: URI that File.toURI() produces for the path.
        waitForPlaying(file.toURI().toString())
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-port-xxhdpi")
    fun multiviewPlaysAChannelPickedIntoASlot() {
        // Replaced before playlist(), so the import and launch run on the phone layout this job's
        // @Config selects.
        start = AppStart(tv = false)
        playlist()
        // Saving last_screen as multiview makes launch() open multiview directly.
        runBlocking { start.component.uiSettingsStore.get().saveProfileValue("last_screen", "multiview") }
        // "+" picks a slot, and the channel's name then fills it.
        start.launch().click("+").click("Stub News")
        waitForPlaying(server.url("/live/1.ts").toString())
        start.waitFor("Stub News")
    }

    @Test
    fun theLiveBrowserShowsTheCategoriesAndEachOnesChannels() {
        playlist()
        start.launch().click("Channels").waitFor("All Channels").waitFor("Stub News").waitFor("Stub Sport")
        // Picking Sport filters the list, so Stub News must leave the screen.
        start.click("Sport").waitFor("Stub Sport")
        start.waitGone("Stub News")
    }

    @Test
    fun aChannelOpenedFromTheBrowserPlaysItsStreamWithItsNowAndNextAndChannelDownMovesOn() {
        val id = playlist()
        // Epoch seconds: now-600 to now+1800 puts Morning Bulletin on air, and Noon Report follows
        // it for half an hour.
        val now = System.currentTimeMillis() / 1000
        runBlocking(Dispatchers.IO) {
            // Keyed by the news.stub tvg-id that the M3U gives Stub News, so these rows become
            // that channel's now and next.
            start.component.databaseProvider.get().markerBatchDao().insertPrograms(listOf(
                ProgramEntity(playlistId = id, epgChannelId = "news.stub", title = "Morning Bulletin", startEpochSec = now - 600, stopEpochSec = now + 1800),
                ProgramEntity(playlistId = id, epgChannelId = "news.stub", title = "Noon Report", startEpochSec = now + 1800, stopEpochSec = now + 3600),
            ))
        }
        start.launch().click("Channels").click("Stub News")
        waitForPlaying(server.url("/live/1.ts").toString())
        start.waitFor("Morning Bulletin").waitFor("Noon Report")
        // Channel down moves from the first channel to the second, so the player's media changes
        // from /live/1.ts to /live/2.ts.
        start.click("Channel down").waitFor("Stub Sport")
        waitForPlaying(server.url("/live/2.ts").toString())
    }

    @Test
    fun theSidePanelPlaysTheChannelClickedInIt() {
        playlist()
        start.launch().click("Channels").click("Stub News")
        waitForPlaying(server.url("/live/1.ts").toString())
        // The side panel lists Stub Sport while Stub News plays; clicking it swaps the stream.
        start.click("Stub Sport")
        waitForPlaying(server.url("/live/2.ts").toString())
    }

    @Test
    fun theChannelSearchFindsAndPlaysAChannel() {
        playlist()
        start.launch().click("Channels").click("Stub News")
        waitForPlaying(server.url("/live/1.ts").toString())
        // Counts the texts holding "Stub News" already on the player screen; the search's list is
        // expected to add exactly one more.
        val behind = start.texts().count { it.contains("Stub News") }
        start.click("Search").waitUntil("the search listing every channel") { start.texts().count { it.contains("Stub News") } == behind + 1 }
        // Typing Sport into the first text field drops Stub News from the search, bringing the
        // count back to the player screen's own.
        start.type(0, "Sport").waitUntil("only the matching channel listed") { start.texts().count { it.contains("Stub News") } == behind }
        // The search's Stub Sport entry is the last node with that text, after any on the screen
        // behind it.
        clickLast("Stub Sport")
        waitForPlaying(server.url("/live/2.ts").toString())
    }

    @Test
    fun theScaleButtonCyclesTheVideoAspect() {
        playlist()
        start.launch().click("Channels").click("Stub News")
        waitForPlaying(server.url("/live/1.ts").toString())
        // The button shows the current mode and advances on each click, Fit to Fill to Zoom; each
        // step is checked on the single PlayerView's resizeMode.
        start.click("Fit").waitFor("Fill")
        assertEquals(AspectRatioFrameLayout.RESIZE_MODE_FILL, playerViews().single().resizeMode)
        start.click("Fill").waitFor("Zoom")
        assertEquals(AspectRatioFrameLayout.RESIZE_MODE_ZOOM, playerViews().single().resizeMode)
    }

    @Test
    fun theSubtitlePickerSwitchesSubtitlesOff() {
        playlist()
        start.launch().click("Channels").click("Stub News")
        val player = waitForPlaying(server.url("/live/1.ts").toString())
        // The first Off is the subtitle button's label, and clicking it opens the picker titled
        // Subtitles.
        start.click("Off").waitFor("Subtitles")
        // Two texts equal to Off mean the picker's Off entry is now listed next to the button.
        start.waitUntil("the picker's Off entry") { start.texts().count { it == "Off" } >= 2 }
        clickLast("Off")
        start.waitGone("Subtitles")
        // Choosing Off is expected to disable the text track type in the player's track selection
        // parameters.
        assertEquals(true, player.trackSelectionParameters.disabledTrackTypes.contains(C.TRACK_TYPE_TEXT))
    }

    @Test
    fun aStreamThatFailsShowsItsErrorWithRetry() {
        playlist()
        // Installed after the import, so the list is still served but every stream request gets a
        // 404.
        server.dispatcher = object : Dispatcher() {
            val m3u = "#EXTM3U\n#EXTINF:-1 tvg-id=\"news.stub\" group-title=\"News\",Stub News\n${server.url("/live/1.ts")}\n"
            override fun dispatch(request: RecordedRequest) =
                if (request.path == "/list.m3u") MockResponse().setBody(m3u) else MockResponse().setResponseCode(404)
        }
        start.launch().click("Channels").click("Stub News")
        // Allows up to 40_000 ms for the failed stream's Retry to appear.
        start.waitFor("Retry", 40_000)
    }

    /** Serves a two-channel M3U whose streams point at [server] and imports it; returns its id. */
    private fun playlist(): Long {
        // Both streams point back at this server, and the tvg-ids tie the channels to guide rows,
        // which the now-and-next job uses.
        val m3u = "#EXTM3U\n" +
            "#EXTINF:-1 tvg-id=\"news.stub\" group-title=\"News\",Stub News\n${server.url("/live/1.ts")}\n" +
            "#EXTINF:-1 tvg-id=\"sport.stub\" group-title=\"Sport\",Stub Sport\n${server.url("/live/2.ts")}\n"
        // Only /list.m3u is answered; a stream's 404 is enough, because the jobs check the media
        // handed to the player, not playback.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) =
                if (request.path == "/list.m3u") MockResponse().setBody(m3u) else MockResponse().setResponseCode(404)
        }
        // Both jobs that write rows themselves use this id as their playlistId.
        return start.importM3u(server)
    }

    /** Starts MainActivity on a TV from a link, as the launcher hands it on. */
    private fun launchWith(link: String) {
        // Declaring leanback and no touchscreen makes the package manager report a TV, as on a TV
        // launcher.
        shadowOf(start.app.packageManager).setSystemFeature("android.software.leanback", true)
        shadowOf(start.app.packageManager).setSystemFeature("android.hardware.touchscreen", false)
        // Built with an ACTION_VIEW intent carrying the link; Robolectric's setup() takes the
        // activity through create, start and resume.
        start.controller = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup()
        start.idle(300)
    }

    /** The players of the video surfaces on screen. */
    private fun players(): List<Player> {
        val out = mutableListOf<Player>()
        fun walk(v: View) {
            // Only PlayerViews with a player attached are collected.
            if (v is PlayerView) v.player?.let { out += it }
            // A depth-first walk, so the order follows the view hierarchy.
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(start.activity.window.decorView)
        return out
    }

    /** The video surfaces on screen. */
    private fun playerViews(): List<PlayerView> {
        val out = mutableListOf<PlayerView>()
        fun walk(v: View) {
            if (v is PlayerView) out += v
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(start.activity.window.decorView)
        return out
    }

    /** Clicks the last node labelled exactly [text] (a dialog's entry after the screen's own). */
    private fun clickLast(text: String) {
        var node: SemanticsNode? = start.nodes().last {
            // The node's text parts are joined and must equal text as a whole; last{} throws when
            // no node matches.
            it.config.getOrNull(SemanticsProperties.Text)?.joinToString("") { t -> t.text } == text
        }
        // Climbs from the text node to the nearest ancestor with an OnClick action, since a label
        // usually sits inside its clickable row.
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        // Invokes the click action directly rather than sending a touch.
        node!!.config[SemanticsActions.OnClick].action!!()
        start.idle(300)
    }

    /** Waits until a player on screen has [uri] as its media; returns that player. */
    private fun waitForPlaying(uri: String): Player {
        // A 20 s limit, polled with 100 ms of idle between tries.
        val deadline = System.currentTimeMillis() + 20_000
        while (true) {
            // The URI string must match exactly, scheme and port included, as
            // server.url(...).toString() or File.toURI() gives it.
            players().firstOrNull { it.currentMediaItem?.localConfiguration?.uri?.toString() == uri }?.let { return it }
            if (System.currentTimeMillis() > deadline) {
                val playing = players().map { it.currentMediaItem?.localConfiguration?.uri }
                // The failure lists what every player holds and what the screen shows.
                throw AssertionError("$uri never reached a player; the players hold $playing; the screen shows ${start.texts()}")
            }
            start.idle(100)
        }
    }

    @Test
    fun aLockedCategorysChannelLeavesTheLiveListWhileTheParentalLockIsOn() {
        // Stub Late sits in the Adult category at /live/3.ts, and neither channel has a tvg-id.
        val m3u = "#EXTM3U\n" +
            "#EXTINF:-1 group-title=\"News\",Stub News\n${server.url("/live/1.ts")}\n" +
            "#EXTINF:-1 group-title=\"Adult\",Stub Late\n${server.url("/live/3.ts")}\n"
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) =
                if (request.path == "/list.m3u") MockResponse().setBody(m3u) else MockResponse().setResponseCode(404)
        }
        val id = start.importM3u(server)
        runBlocking {
            // Reads the id of the Adult category that the import created for this playlist.
            val adult = start.component.databaseProvider.get().openHelper.readableDatabase
                .query("SELECT id FROM categories WHERE playlistId = ? AND name = ?", arrayOf<Any?>(id, "Adult")).use { it.moveToFirst(); it.getString(0) }
            // The live browser's lock of a category for the watching profile, then the parental lock on.
            start.component.profileRepository3.get().applyKidsFilter(1L, id, adult, "LIVE", true)
            start.component.settingsRepository.get().save(app.data.model.AppSettings(parentalEnabled = true))
        }
        // Waiting for Stub News proves the list has loaded before Stub Late's absence is checked;
        // the message prints the screen's texts.
        start.launch().click("Channels").waitFor("All Channels").waitFor("Stub News")
        org.junit.Assert.assertFalse(start.texts().toString(), start.shows("Stub Late"))
    }
}
