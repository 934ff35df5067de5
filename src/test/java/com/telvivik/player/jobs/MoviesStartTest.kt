/*
 * Runs the film, series, guide and catch-up screens of the real app against a ProviderPanel
 * answering on MockWebServer. The panel is imported as an Xtream playlist through
 * importProviderPanel(), which also clears the saved last screen. A job opens its screen in one of
 * four ways: a link sent to the running activity, resumeOn() before launch, the home's buttons, or
 * D-pad keys on the phone-layout guide. Some jobs wrap the panel in their own dispatcher to change
 * one answer, or to hold xmltv.php behind a latch. Playback is judged by waitForPlaying(), which
 * polls until a PlayerView's media URI passes a predicate.
 */
package com.telvivik.player.jobs

import android.content.Intent
import android.net.Uri
import android.view.KeyEvent
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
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
 * Movies from the app's start: an Xtream panel (a MockWebServer answering player_api.php and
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
    /**
     * A var because phone-layout jobs replace it with AppStart(tv = false) first; stop() closes
     * whichever instance is current.
     */
    private var start = AppStart(tv = true)

    @After
    fun stop() {
        start.finish()
        server.shutdown()
    }

    /** Series detail: a series link (telvivik://series/<playlist>/<series>) opens `series/{id}` with the series, its play button and the panel's season and episode. */
    @Test
    fun aSeriesLinkOpensItsDetail() {
        val id = importProviderPanel()
        start.launch().waitFor("Channels")
        // The link reaches the activity already on screen through newIntent; 301 is the panel's
        // series id, the one Stub Series carries.
        start.controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("telvivik://series/$id/301")))
        start.waitFor("Stub Series").waitFor("Season 1").waitFor("Play").waitFor("Stub Pilot")
    }

    /** Movies browse: the app reopens on `movies` (the last screen); one poster row per film category of the panel. */
    @Test
    fun theMoviesBrowseShowsTheFilmRows() {
        importProviderPanel()
        // Set after the import, because importProviderPanel() clears last_screen.
        resumeOn("movies")
        // The 60 s limit leaves room for films, which are imported in the background after the
        // live part.
        start.launch().waitFor("Search", 60_000).waitFor("Action Films").waitFor("Stub Movie")
    }

    /** Movies search: the app reopens on `movies/search` (last screen "search"); a typed query lists the matching film. */
    @Test
    fun theMovieSearchFindsAFilm() {
        importProviderPanel()
        // The stored value "search" makes the app reopen on the films' search.
        resumeOn("search")
        start.launch().waitFor("Search movies", 60_000).type(0, "Stub").waitFor("Stub Movie")
    }

    /** Series detail: a series of the series browse opens its detail; its Play plays the panel's episode stream. */
    @Test
    fun theSeriesDetailPlaysTheEpisode() {
        importProviderPanel()
        resumeOn("series")
        start.launch().waitFor("Search", 60_000).click("Stub Series").waitFor("Stub Pilot").click("Play")
        // Matched on the path's end, so the server's host and port do not matter.
        waitForPlaying { it.endsWith("/series/demo/demo/401.mp4") }
    }

    /** Series search: the series browse's "Search" opens `series/search`; a typed query lists the matching series, which opens its detail. */
    @Test
    fun theSeriesSearchFindsASeries() {
        importProviderPanel()
        resumeOn("series")
        // Drama Series going away confirms the search replaced the browse before the typing
        // starts.
        start.launch().waitFor("Drama Series", 60_000).click("Search").waitGone("Drama Series")
        start.type(0, "Stub").click("Stub Series").waitFor("Stub Pilot")
    }

    /** Series browse: the app reopens on `series`; a series poster opens its detail. */
    @Test
    fun theSeriesBrowseOpensASeries() {
        importProviderPanel()
        resumeOn("series")
        start.launch().waitFor("Search", 60_000).waitFor("Drama Series").click("Stub Series").waitFor("Stub Pilot")
    }

    /** EPG guide: the handheld home's "Programme guide" shows the channel's row with the panel's programmes; OK on the channel, OK on the show on air, then "Watch live" plays the channel. */
    @Test
    @Config(qualifiers = "w411dp-h891dp-port-xxhdpi")
    fun theGuidePlaysTheProgrammeOnAir() {
        start = AppStart(tv = false)
        // Waits for the stored guide first, so the guide opens with its programmes already in the
        // database.
        awaitTheGuide(importProviderPanel())
        start.launch().click("Programme guide").waitFor("Stub News").waitFor("Stub Now Show")
        // The first centre picks the channel and the second the show on air; Watch live is the
        // focused entry of its menu, so a third centre plays the live stream.
        start.key(KeyEvent.KEYCODE_DPAD_CENTER).key(KeyEvent.KEYCODE_DPAD_CENTER).waitFor("Watch live").key(KeyEvent.KEYCODE_DPAD_CENTER)
        waitForPlaying { it.endsWith("/live/demo/demo/101.ts") }
    }

    /** EPG guide: the show on air's "Replay" opens the catch-up player on the channel's archive (the timeshift address). */
    @Test
    @Config(qualifiers = "w411dp-h891dp-port-xxhdpi")
    fun theGuideReplaysTheProgrammeOnAirFromTheArchive() {
        start = AppStart(tv = false)
        awaitTheGuide(importProviderPanel())
        start.launch().click("Programme guide").waitFor("Stub Now Show")
        start.key(KeyEvent.KEYCODE_DPAD_CENTER).key(KeyEvent.KEYCODE_DPAD_CENTER).waitFor("Replay")
        // Down moves focus from the menu's first entry to Replay before the centre press.
        start.key(KeyEvent.KEYCODE_DPAD_DOWN).key(KeyEvent.KEYCODE_DPAD_CENTER)
        // The archive address is recognised by its /timeshift/ part and the channel's stream id at
        // the end.
        waitForPlaying { it.contains("/timeshift/demo/demo/") && it.endsWith("/101.ts") }
    }

    /** EPG guide: the next show's "Remind me" sets a reminder for it. */
    @Test
    @Config(qualifiers = "w411dp-h891dp-port-xxhdpi")
    fun theGuideSetsAReminderForTheNextProgramme() {
        start = AppStart(tv = false)
        awaitTheGuide(importProviderPanel())
        start.launch().click("Programme guide").waitFor("Stub Next Show")
        // Right moves from the show on air to the next one before its menu opens.
        start.key(KeyEvent.KEYCODE_DPAD_CENTER).key(KeyEvent.KEYCODE_DPAD_RIGHT).key(KeyEvent.KEYCODE_DPAD_CENTER).waitFor("Remind me")
        start.key(KeyEvent.KEYCODE_DPAD_CENTER)
        // Reads the store's current value on each poll, so no new emission is awaited.
        start.waitUntil("a reminder") { start.component.reminderStore.get().remindersByIdFlow.value.isNotEmpty() }
    }

    /** EPG guide: the next show's "Record series" schedules its recording (SaveRecordingEntry), and its "Delete recording" then removes it (RecordingStopper). */
    @Test
    @Config(qualifiers = "w411dp-h891dp-port-xxhdpi")
    fun theGuideSchedulesTheNextProgrammesRecordingAndDeletesIt() {
        start = AppStart(tv = false)
        awaitTheGuide(importProviderPanel())
        // Kept for the whole job; both the scheduling and the deletion are polled through it.
        val recordings = start.component.favouritesSource.get()
        start.launch().click("Programme guide").waitFor("Stub Next Show")
        start.key(KeyEvent.KEYCODE_DPAD_CENTER).key(KeyEvent.KEYCODE_DPAD_RIGHT).key(KeyEvent.KEYCODE_DPAD_CENTER).waitFor("Record series")
        // Down then centre picks the entry below the menu's first, which is expected to be Record
        // series.
        start.key(KeyEvent.KEYCODE_DPAD_DOWN).key(KeyEvent.KEYCODE_DPAD_CENTER)
        start.waitUntil("the scheduled recording") { runBlocking { recordings.pendingRecordings() }.any { it.title == "Stub Next Show" } }
        // single{} also requires exactly one pending recording with that title.
        val id = runBlocking { recordings.pendingRecordings() }.single { it.title == "Stub Next Show" }.id
        // Centre on the same show reopens its menu, which now offers Delete recording.
        start.key(KeyEvent.KEYCODE_DPAD_CENTER).waitFor("Delete recording")
        start.key(KeyEvent.KEYCODE_DPAD_DOWN).key(KeyEvent.KEYCODE_DPAD_CENTER)
        // getRecording(id) returning null means the row is gone.
        start.waitUntil("the recording's row going") { runBlocking { recordings.getRecording(id) } == null }
    }

    /** Movie detail: a film of the movies browse opens `movie/{id}` with the panel's film (title, genre, plot); OK on Play (focused) plays the film's stream. */
    @Test
    fun theMovieDetailShowsTheFilmAndPlaysIt() {
        importProviderPanel()
        resumeOn("movies")
        // Play holds focus when the detail opens, so a centre press plays the film without a
        // click.
        start.launch().click("Stub Movie").waitFor("A stub plot").waitFor("Action").waitFor("Play").key(KeyEvent.KEYCODE_DPAD_CENTER)
        waitForPlaying { it.endsWith("/movie/demo/demo/201.mp4") }
    }

    /** Catch-up browser: the home's catch-up button lists the channel's archived programme, with the key hints; OK on the channel, OK on the programme opens the catch-up player on the archive. */
    @Test
    @Config(qualifiers = "w411dp-h891dp-port-xxhdpi")
    fun theCatchupBrowserPlaysTheArchivedProgramme() {
        start = AppStart(tv = false)
        importProviderPanel()
        // Change day is one of the key hints shown with the list.
        start.launch().click("Catch-up").waitFor("Stub Past Show").waitFor("Change day")
        // Centre on the channel, then centre on its archived programme.
        start.key(KeyEvent.KEYCODE_DPAD_CENTER).key(KeyEvent.KEYCODE_DPAD_CENTER)
        waitForPlaying { it.contains("/timeshift/demo/demo/") && it.endsWith("/101.ts") }
    }

    /** Waits until a player on screen holds a media address that [matches]. */
    private fun waitForPlaying(matches: (String) -> Boolean) {
        // Collects the player of every PlayerView in the window, walking the view tree
        // depth-first.
        fun players(): List<androidx.media3.common.Player> {
            val out = mutableListOf<androidx.media3.common.Player>()
            fun walk(v: android.view.View) {
                if (v is androidx.media3.ui.PlayerView) v.player?.let { out += it }
                if (v is android.view.ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
            }
            walk(start.activity.window.decorView)
            return out
        }
        // The label is built when the wait starts, so a failure names what the players held at
        // that moment.
        start.waitUntil("playing (players hold ${players().map { it.currentMediaItem?.localConfiguration?.uri }})") {
            // A player with no media gives null from let, which is not true, so it never matches.
            players().any { p -> p.currentMediaItem?.localConfiguration?.uri?.toString()?.let(matches) == true }
        }
    }

    /** Waits until the import has stored the panel's guide (xmltv.php) for its channel. */
    private fun awaitTheGuide(id: Long) = runBlocking {
        val epg = start.component.databaseProvider.get().markerBatchDao()
        val deadline = System.currentTimeMillis() + 20_000
        // Polls the stored programmes for news.stub over all times every 100 ms, blocking the test
        // thread, for up to 20 s; it returns either way, so the waitFor after it is what fails a
        // job.
        while (System.currentTimeMillis() < deadline && epg.getProgramsForChannels(id, listOf("news.stub"), 0, Long.MAX_VALUE).isEmpty()) Thread.sleep(100)
    }

    /** Sets the screen the app reopens on (its resume-last-screen setting); null starts at home. */
    private fun resumeOn(screen: String?) = runBlocking {
        // The value is stored as given, null included; null is what makes the app start at home.
        start.component.uiSettingsStore.get().saveProfileValue("last_screen", screen)
    }

    /** Serves the panel, adds it as an Xtream playlist and imports it (live now, films and series in the background). */
    private fun importProviderPanel(): Long {
        val id = start.importXtream(server)
        // The screen the app reopens on is kept per profile across app starts; these start at home.
        resumeOn(null)
        return id
    }

    /** Movie detail: the film's "Add to favourites" (handheld) marks it, and the films' search with its favourites filter lists it. */
    @Test
    @Config(qualifiers = "w411dp-h891dp-port-xxhdpi")
    fun aFilmFavouritedFromItsDetailShowsUnderFavourites() {
        start = AppStart(tv = false)
        importProviderPanel()
        // "Search your library" shows that the handheld home has loaded.
        start.launch().waitFor("Search your library")
        libraryTab("Movies")
        start.click("Stub Movie").click("Add to favourites").waitFor("Remove from favourites")
        // Back goes through the dispatcher as the system back button would, then the looper idles
        // so the detail closes.
        start.activity.onBackPressedDispatcher.onBackPressed()
        start.idle(300)
        // The Favourites filter of the search opened from the library, followed by a second of
        // idle before the film is awaited.
        start.click("Search").click("Favourites").idle(1000)
        start.waitFor("Stub Movie")
    }

    /** EPG guide: opened while the panel's guide (xmltv.php) is still being imported, the channel's row shows its programmes once the import ends. */
    @Test
    @Config(qualifiers = "w411dp-h891dp-port-xxhdpi")
    fun theGuideOpenedBeforeTheGuideImportEndsShowsTheProgrammes() {
        start = AppStart(tv = false)
        // Keeps the xmltv.php answer back until the job counts it down.
        val guideHeld = java.util.concurrent.CountDownLatch(1)
        val panel = ProviderPanel()
        val holdingTheGuide = object : okhttp3.mockwebserver.Dispatcher() {
            override fun dispatch(request: okhttp3.mockwebserver.RecordedRequest): MockResponse {
                // Only the guide request blocks, for at most 60 s; every other request goes
                // straight to the panel.
                if (request.requestUrl!!.encodedPath == "/xmltv.php") guideHeld.await(60, java.util.concurrent.TimeUnit.SECONDS)
                return panel.dispatch(request)
            }
        }
        // The finally releases the held request even when the checks inside fail, so the server's
        // thread does not wait out the full 60 s.
        try {
            start.importXtream(server, panel = holdingTheGuide)
            start.launch().click("Programme guide").waitFor("Stub News").idle(1000)
            // After a second of idle the channel is listed but its programme is not, because
            // xmltv.php is still held.
            org.junit.Assert.assertFalse("the guide's programmes before their import", start.shows("Stub Now Show"))
        } finally {
            guideHeld.countDown()
        }
        // Once released, the programme appears on the guide already open, without reopening it.
        start.waitFor("Stub Now Show")
    }

    /** Series detail: the series' "Add to favourites" marks it, and back on the series browse its Favourites row holds it. */
    @Test
    fun aSeriesFavouritedFromItsDetailShowsUnderFavourites() {
        importProviderPanel()
        resumeOn("series")
        start.launch().waitFor("Drama Series", 60_000).click("Stub Series").waitFor("Stub Pilot")
        start.click("Add to favourites").waitFor("Remove from favourites")
        // Back returns to the series browse, which now has a Favourites row.
        start.key(KeyEvent.KEYCODE_BACK).waitFor("Drama Series").waitFor("Favourites")
    }

    /** Series detail: "More like this" lists the other series of its category (a second series on the panel), and opens its detail. */
    @Test
    fun theSeriesDetailOpensASeriesMoreLikeIt() {
        val panel = ProviderPanel()
        // Lists a second series, 302, in the same category 20 as Stub Series, and answers its info
        // with one episode; every other request goes to the panel.
        start.importXtream(server, panel = object : okhttp3.mockwebserver.Dispatcher() {
            override fun dispatch(request: okhttp3.mockwebserver.RecordedRequest): MockResponse {
                val url = request.requestUrl!!
                return when {
                    url.queryParameter("action") == "get_series" -> MockResponse().setBody(
                        """[{"num":1,"name":"Stub Series","series_id":301,"category_id":"20"},{"num":2,"name":"Stub Sequel","series_id":302,"category_id":"20"}]""")
                    url.queryParameter("action") == "get_series_info" && url.queryParameter("series_id") == "302" -> MockResponse().setBody(
                        """{"info":{"name":"Stub Sequel"},"episodes":{"1":[{"id":"402","episode_num":"1","title":"Sequel Pilot","season":"1","container_extension":"mp4"}]}}""")
                    else -> panel.dispatch(request)
                }
            }
        })
        resumeOn("series")
        // waitGone confirms that the detail replaced the browse, so Stub Sequel is then clicked in
        // the detail's More like this row.
        start.launch().waitFor("Drama Series", 60_000).click("Stub Series").waitFor("Stub Pilot").waitGone("Drama Series")
        start.waitFor("More like this").click("Stub Sequel").waitFor("Sequel Pilot")
    }

    /** Movie detail: the panel's trailer (get_vod_info's youtube_trailer) shows as "Trailer", which opens the trailer's address. */
    @Test
    fun theMovieDetailOpensTheTrailer() {
        val panel = ProviderPanel()
        // Only get_vod_info is changed, adding a trailer id to the panel's film.
        start.importXtream(server, panel = object : okhttp3.mockwebserver.Dispatcher() {
            override fun dispatch(request: okhttp3.mockwebserver.RecordedRequest): MockResponse =
                if (request.requestUrl!!.queryParameter("action") == "get_vod_info") MockResponse().setBody(
                    """{"info":{"name":"Stub Movie","plot":"A stub plot","genre":"Action","youtube_trailer":"stubtrailer"},"movie_data":{"stream_id":201,"container_extension":"mp4"}}""")
                else panel.dispatch(request)
        })
        resumeOn("movies")
        start.launch().click("Stub Movie").waitFor("A stub plot").click("Trailer")
        // Robolectric records the activity the Trailer button starts without running it, and the
        // job reads that intent's data.
        val opened = org.robolectric.Shadows.shadowOf(start.activity).nextStartedActivity
        // The expected address is built from the trailer id given in get_vod_info.
        org.junit.Assert.assertEquals("https://www.youtube.com/watch?v=stubtrailer", opened?.data?.toString())
    }

    /** Clicks the handheld library's [label] tab. */
    private fun libraryTab(label: String) {
        // Tabs are nodes with Role.Tab; the label may sit on a child, so says() searches the whole
        // subtree.
        fun tabs() = start.nodes().filter { it.config.getOrNull(SemanticsProperties.Role) == Role.Tab }
        fun SemanticsNode.says(): Boolean =
            config.getOrNull(SemanticsProperties.Text)?.any { it.text == label } == true || children.any { it.says() }
        // Waits until the tab is on screen before clicking it.
        start.waitUntil("the $label tab") { tabs().any { it.says() } }
        // Clicks by invoking the first matching tab's OnClick action, then idles so the tab's page
        // composes.
        tabs().first { it.says() }.config[SemanticsActions.OnClick].action!!()
        start.idle(300)
    }
}
