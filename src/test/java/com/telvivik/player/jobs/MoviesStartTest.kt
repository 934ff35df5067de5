package com.telvivik.player.jobs

import android.content.Intent
import android.net.Uri
import app.data.model.Playlist
import app.data.model.PlaylistType
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import testsupport.AppStart
import testsupport.ProviderPanel

/**
 * Issue 11 from the app's start: an Xtream panel (a MockWebServer answering player_api.php and
 * xmltv.php) holds a live channel with an archive, a film and a series, imported through the app's
 * own repository; each job opens its screen the way the user does (a link, the home's buttons, keys).
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class MoviesStartTest {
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

    /** Series detail: a series link (telvivik://series/<playlist>/<series>) opens `series/{id}` with the series and its play and episodes rows. */
    @Test
    fun aSeriesLinkOpensItsDetail() {
        val id = importProviderPanel()
        start.launch().waitFor("Channels")
        start.controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("telvivik://series/$id/301")))
        start.waitFor("Stub Series").waitFor("Episodes").waitFor("Play")
    }

    /** Catch-up browser: the home's catch-up button lists the days and the channel's archived programme, with the key hints. */
    @Test
    @Config(qualifiers = "w411dp-h891dp-port-xxhdpi")
    fun theCatchupBrowserListsTheArchivedProgramme() {
        start = AppStart(tv = false)
        importProviderPanel()
        start.launch().click("Catch-up").waitFor("Stub Past Show").waitFor("Change day")
    }

    /** Sets the screen the app reopens on (its resume-last-screen setting); null starts at home. */
    private fun resumeOn(screen: String?) = runBlocking {
        start.component.uiSettingsStore.get().saveProfileValue("last_screen", screen)
    }

    /** Serves the panel, adds it as an Xtream playlist and imports it (live now, films and series in the background). */
    private fun importProviderPanel(): Long {
        server.dispatcher = ProviderPanel()
        val id = runBlocking {
            val playlists = start.component.playlistRepository.get()
            val id = playlists.savePlaylist(Playlist(name = "Panel", type = PlaylistType.XTREAM, url = server.url("/").toString().trimEnd('/'),
                username = "demo", password = "demo", isActive = true))
            playlists.refreshPlaylist(id)
            id
        }
        // The films and series are filled in the background after the live import returns.
        val channels = start.component.accountRepository.get()
        val deadline = System.currentTimeMillis() + 30_000
        runBlocking {
            while (System.currentTimeMillis() < deadline &&
                (channels.findChannel("$id:vod:201") == null || channels.findChannel("$id:series:301") == null)) Thread.sleep(100)
        }
        // The screen the app reopens on is kept per profile across app starts; these start at home.
        resumeOn(null)
        return id
    }

}
