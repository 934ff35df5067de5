/*
 * Queues a movie download from its start and plays it back from the stored file. The class backend
 * answers the announcements check with one announcement and every other POST with ok. Per-test
 * playlists and the film come from server. launch builds a fresh AppStart, queues the M3U for the
 * import, and starts the app. The test then reports a validated network, registers free space, and
 * swaps in a dispatcher that serves the film. It enqueues the film directly through the download
 * manager and polls until the item is READY. Last, it opens the stored file from the home's
 * downloads list.
 */
package com.telvivik.player.jobs

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.data.model.DownloadStatus
import com.telvivik.player.R
import keystore.AndroidKeyStoreStandIn
import kotlinx.coroutines.runBlocking
import offline.Enqueued
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertSame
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
import testsupport.AppStart.Companion.json
import kotlin.random.Random

/**
 * From the app's start: a movie download and its playback from the file. Its own class, as WorkManager's
 * instance lives once per process. The app's backend is a MockWebServer answering as stubs/backend_server.py does
 * (one announcement); the playlist and the film come from [server].
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class ServicesDownloadStartTest {
    companion object {
        private val backend = MockWebServer()

        @JvmStatic @BeforeClass fun backend() = AppStart.pointTheBackendAt(backend, object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.path.orEmpty().substringBefore('?')
                return when {
                    path.endsWith("/api/app/announcements/check") -> json(
                        """{"announcements":[{"id":"welcome-1","title":"Welcome to TelviVik","message":"Your player is ready.",
                           "type":"INFO","priority":"NORMAL","contentVersion":1,"dismissBehavior":"SHOW_ONCE",
                           "requiresAcknowledgement":false,"blocking":false,"dismissible":true}]}"""
                    )
                    // Any POST that is not the announcements check is accepted with ok.
                    request.method == "POST" -> json("""{"ok":true}""")
                    else -> MockResponse().setResponseCode(404)
                }
            }
        })

        @JvmStatic @AfterClass fun stopBackend() = AppStart.stopBackend(backend)
    }

    private val server = MockWebServer()
    private var start = AppStart(tv = true)

    @After
    fun stop() {
        start.finish()
        server.shutdown()
        ShadowChoreographer.setPaused(false)
    }

    /** A playlist of one live channel and one film, both streamed by [server]; then the app starts. */
    private fun launch(): AppStart {
        // The instance created with the field is replaced. stop finishes whichever AppStart was
        // made last.
        start = AppStart(tv = true)
        // This one queued response answers the import. Both stream URLs point back at this server.
        server.enqueue(MockResponse().setBody(
            "#EXTM3U\n#EXTINF:-1 tvg-id=\"news.stub\" group-title=\"News\",Stub News\n${server.url("/live/u/p/1.ts")}\n" +
                "#EXTINF:-1 group-title=\"Films\",Stub Film\n${server.url("/movie/u/p/7.mp4")}\n"
        ))
        start.importM3u(server)
        return start.launch()
    }

    /** Closes the start-up announcement, which shows over any first screen here. */
    private fun closeAnnouncement() = start.waitFor("Your player is ready.").click("Close")

    @Test
    fun aQueuedMovieDownloadsAndPlaysBackFromTheFile() {
        AndroidKeyStoreStandIn.install()
        // The downloads' progress animates without end: frames run only as the clock moves.
        ShadowChoreographer.setPaused(true)
        val film = Random(7).nextBytes(150_000)
        launch().waitFor("Catch-up")
        closeAnnouncement()
        // the device's network comes up (validated), and the system tells whoever listens
        val cm = start.app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        }
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, capabilities)
        shadowOf(cm).networkCallbacks.forEach { it.onCapabilitiesChanged(cm.activeNetwork!!, capabilities) }
        val downloads = start.component.downloadManager.get()
        ShadowStatFs.registerStats(start.component.downloadStorage.get().getDownloadsDirectory(), 2_000_000, 1_000_000, 1_000_000)
        // the film's path answers with its bytes, whoever else asks the server first
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) =
                if (request.path.orEmpty().endsWith("/movie/u/p/7.mp4")) MockResponse().setBody(Buffer().write(film))
                else MockResponse().setResponseCode(404)
        }
        // queued under the film's own uid (an M3U list holds it as a live row), which its player looks up
        val movie = runBlocking { start.component.accountRepository.get().search("LIVE", "Stub Film", 5) }.single()
        // The uid joins the playlist id and the row id with ":".
        val uid = "${movie.playlistId}:${movie.id}"
        val queued = runBlocking {
            downloads.enqueue("MOVIE", movie.playlistId, uid, "Stub Film", "", "", null, null, null, 5400, movie.streamUrl)
        }
        // Enqueued is a single object, so sameness is what shows the call queued the item.
        assertSame(Enqueued, queued)
        // the download worker runs the queue until the film is stored
        start.waitUntil("the download finishing") { runBlocking { downloads.getItem(uid) }?.status == DownloadStatus.READY }
        val playable = runBlocking { downloads.getPlayableSource(uid) }!!
        // The stored file must differ from the bytes served, so the download is not kept as a
        // byte-for-byte copy.
        assertTrue(!playable.file.readBytes().contentEquals(film))

        // the home's downloads button lists it; a click plays it from the file
        start.click(start.app.getString(2131689702)).waitFor("Stub Film").click("Stub Film")
        // The player's offline label shows that playback is running from the stored file.
        start.waitFor(start.app.getString(R.string.offline))
    }
}
