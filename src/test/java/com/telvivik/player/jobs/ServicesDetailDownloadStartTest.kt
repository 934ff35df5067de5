/*
 * Starts a film's download from its detail screen and checks that it completes. The Xtream panel
 * is a ProviderPanel wrapped so that the film's path answers with fixed bytes. The test installs
 * AndroidKeyStoreStandIn and pauses the Choreographer. It then reports a validated network and
 * registers free space for the downloads directory, because the download waits on network and
 * storage checks. The UI is driven through Movies, Action Films and Stub Movie to Download. The
 * test waits for "Completed" and reads the item and its file through the download manager. stop
 * resumes the Choreographer so that later tests get frames again.
 */
package com.telvivik.player.jobs

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import keystore.AndroidKeyStoreStandIn
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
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
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowStatFs
import testsupport.AppStart
import testsupport.ProviderPanel
import kotlin.random.Random

/**
 * From the app's start: a film's download started from its detail (the Xtream panel's
 * "Stub Movie"). Its own class, as WorkManager's instance lives once per process.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class ServicesDetailDownloadStartTest {
    companion object {
        @JvmStatic @BeforeClass fun backend() = AppStart.pointTheBackendAtThisMachine()
    }

    private val server = MockWebServer()
    private var start = AppStart(tv = true)

    @After
    fun stop() {
        start.finish()
        server.shutdown()
        // The Choreographer pause is process-wide, so it is undone after every test.
        ShadowChoreographer.setPaused(false)
    }

    /** Movies -> Stub Movie -> Download: the film is queued under its catalogue uid, downloads, and its detail says so. */
    @Test
    fun aFilmDownloadStartsFromItsDetail() {
        // Installed first, before any app code that uses it runs.
        AndroidKeyStoreStandIn.install()
        // The downloads' progress animates without end: frames run only as the clock moves.
        ShadowChoreographer.setPaused(true)
        // A fixed seed gives the same 120,000 bytes on every run.
        val film = Random(3).nextBytes(120_000)
        val panel = ProviderPanel()
        // the panel, whose film stream answers with the film's bytes
        val id = start.importXtream(server, panel = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) =
                if (request.path.orEmpty().endsWith("/movie/demo/demo/201.mp4")) MockResponse().setBody(Buffer().write(film))
                else panel.dispatch(request)
        })
        start.launch().waitFor("Catch-up")
        // the device's network comes up (validated), and the system tells whoever listens
        val cm = start.app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // The capabilities mark the network as having internet and as validated.
        val capabilities = ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        }
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, capabilities)
        // The !! relies on Robolectric providing a default active network.
        shadowOf(cm).networkCallbacks.forEach { it.onCapabilitiesChanged(cm.activeNetwork!!, capabilities) }
        // The downloads directory reports 2,000,000 blocks in total, with 1,000,000 free and
        // 1,000,000 available.
        ShadowStatFs.registerStats(start.component.downloadStorage.get().getDownloadsDirectory(), 2_000_000, 1_000_000, 1_000_000)

        start.click("Movies").click("Action Films").click("Stub Movie").waitFor("Play")
        // the screens before it have gone (the home has a "Downloads" button too)
        start.waitGone("Action Films (1)").waitGone("Catch-up").click("Download")
        // the detail's row follows the download until the film is stored
        start.waitFor("Completed", 60_000)
        val downloads = start.component.downloadManager.get()
        // The download is keyed by the film's catalogue uid, "<playlist>:vod:201".
        val item = runBlocking { downloads.getItem("$id:vod:201") }!!
        assertEquals("Stub Movie", item.title)
        // The playable source's file must exist with some bytes in it.
        assertTrue(runBlocking { downloads.getPlayableSource("$id:vod:201") }!!.file.length() > 0)
    }
}
