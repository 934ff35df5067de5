/*
 * Drives the app on a phone-sized Robolectric screen through AppStart. Before launch, each test
 * imports an M3U or Xtream playlist from a per-test MockWebServer, then acts on the Compose
 * semantics tree by visible text. Most tests launch fresh, wait for the library's search prompt
 * and move between bottom tabs with tab(). They assert on what becomes visible, on repository or
 * database state, or on the media item a PlayerView holds. With the looper paused, every action is
 * followed by a wait or idle call before its result is read. After each test, finish() and
 * shutdown() release the app and the server.
 */
package com.telvivik.player.jobs

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.media3.common.Player
import androidx.media3.ui.PlayerView
import com.telvivik.player.data.local.entity.RecordingEntity
import java.io.File
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.RecordedRequest
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.graphics.toArgb
import app.ui.theme.AppColors
import app.data.model.PlaylistType
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import testsupport.AppStart
import testsupport.ProviderPanel

/**
 * The handheld start: MainActivity on a phone opens MainScreen, whose shell hosts the
 * handheld navigation graph (setup or library), the bottom tabs, the library's lists and filters,
 * its search and the routes an item or a settings row opens.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h891dp-port-xxhdpi")
class HandheldStartTest {
    companion object {
        /**
         * Runs once before any test, so the app's backend address is set before the first launch
         * builds its clients.
         */
        @JvmStatic @BeforeClass fun backend() = AppStart.pointTheBackendAtThisMachine()
    }

    private val server = MockWebServer()
    private val start = AppStart(tv = false)

    @After
    fun stop() {
        start.finish()
        server.shutdown()
    }

    @Test
    fun withoutAPlaylistTheSetupScreenAddsAnXtreamAccountAndOpensTheLibrary() {
        // ProviderPanel answers the Xtream calls that the setup form's login makes against this
        // server's URL.
        server.dispatcher = ProviderPanel()
        // The first argument of type picks the form field by position, filled here as name, URL,
        // username and password. waitFor gets a longer second argument because adding the account
        // precedes the library.
        start.launch().waitFor("Add a playlist").click("Xtream Codes")
            .type(0, "Stub panel").type(1, server.url("/").toString()).type(2, "demo").type(3, "demo")
            .click("Add playlist").waitFor("Search your library", 30_000)
        // Reads the stored playlists straight from the repository. Exactly one, with the typed
        // name and the XTREAM type, shows the form saved the account.
        val saved = runBlocking { start.component.playlistRepository.get().observePlaylistSummaries().first() }
        assertEquals(listOf("Stub panel" to PlaylistType.XTREAM), saved.map { it.name to it.type })
    }

    @Test
    fun theBottomTabsSwitchAndListTheChannelsMoviesAndSeries() {
        // The account is stored before launch, so the app skips setup and all three library tabs
        // have content.
        start.importXtream(server, "Stub panel")
        start.launch().waitFor("Search your library")
        tab("Live"); start.waitFor("Stub News")
        tab("Movies"); start.waitFor("Stub Movie")
        tab("Series"); start.waitFor("Stub Series")
        tab("Settings"); start.waitFor("Servers")
        tab("Home"); start.waitFor("Search your library")
    }

    /** Drawn as a new user sees it: the bottom bar takes the app's colours, and its selected Home tab shows in the accent. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theBottomBarIsDrawnInTheAppsColoursWithItsHomeTabSelected() {
        server.enqueue(MockResponse().setBody(M3U))
        start.importM3u(server)
        start.launch().waitFor("Search your library")
        val root = start.activity.window.decorView
        // Renders the whole window into an offscreen ARGB bitmap. GraphicsMode NATIVE is what lets
        // Robolectric draw real pixels here.
        val screen = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888).also { root.draw(Canvas(it)) }
        // The Home tab's window bounds set the rectangle of pixels to sample.
        val home = tabs().first { it.says("Home") }.boundsInWindow
        // Collects every pixel inside that rectangle, column by column. For example, a tab 100 px
        // wide and 60 px tall gives 6000 values.
        val pixels = (home.left.toInt() until home.right.toInt()).flatMap { x -> (home.top.toInt() until home.bottom.toInt()).map { y -> screen.getPixel(x, y) } }
        // Both checks need exact ARGB matches, so a blended edge near either colour counts neither
        // way.
        assertFalse("the bar is Material 2's default purple", pixels.contains(0xFF6200EE.toInt()))
        assertTrue("the selected Home tab is not drawn in the accent", pixels.contains(AppColors.accent.toArgb()))
    }

    @Test
    fun aCategoryChipNarrowsTheLiveList() {
        server.enqueue(MockResponse().setBody(M3U))
        start.importM3u(server)
        start.launch().waitFor("Search your library")
        // Both channels are seen first, so a later disappearance comes from the chip and not from
        // a slow load.
        tab("Live"); start.waitFor("Stub News").waitFor("Match Day")
        // Sports is Match Day's group-title in M3U, shown as a category chip.
        start.click("Sports")
        start.waitUntil("the News channel leaves the list") { !start.shows("Stub News") }
        start.waitFor("Match Day")
    }

    @Test
    fun searchFindsAChannelByName() {
        server.enqueue(MockResponse().setBody(M3U))
        start.importM3u(server)
        // Opening search lists everything. Typing Match into its first field should leave only the
        // channel whose name holds it.
        start.launch().click("Search your library").waitFor("Stub News").type(0, "Match")
        start.waitUntil("only Match Day is found") { start.shows("Match Day") && !start.shows("Stub News") }
    }

    @Test
    fun aMovieAndASeriesOpenTheirDetailRoutes() {
        start.importXtream(server, "Stub panel")
        start.launch().waitFor("Search your library")
        tab("Movies"); start.click("Stub Movie")
        // A detail route has no bottom bar, so an empty tabs() list tells it apart from a library
        // screen that also shows the title.
        start.waitUntil("the movie's detail route replaces the library") { !start.shows("Search your library") && tabs().isEmpty() }
        // a phone's back gesture goes to the back dispatcher (a key would first clear the focused Play button)
        start.activity.onBackPressedDispatcher.onBackPressed(); start.idle(300)
        tab("Series"); start.click("Stub Series")
        start.waitUntil("the series' detail route replaces the library") { tabs().isEmpty() }
        // Waiting for Stub Pilot as well as the title checks that the detail route loaded more
        // than the name that was tapped.
        start.waitFor("Stub Series").waitFor("Stub Pilot")
    }

    @Test
    fun theProgrammeGuideOpensFromTheHomeTab() {
        server.enqueue(MockResponse().setBody(M3U))
        start.importM3u(server)
        start.launch().click("Programme guide")
        // The same two conditions as the detail routes: the library prompt gone and no bottom bar.
        start.waitUntil("the guide route replaces the library") { !start.shows("Search your library") && tabs().isEmpty() }
        start.waitFor("Stub News")
    }

    @Test
    fun theSettingsTabOpensTheServersAndDownloadsRoutes() {
        server.enqueue(MockResponse().setBody(M3U))
        start.importM3u(server)
        start.launch().waitFor("Search your library")
        tab("Settings"); start.click("Servers").waitFor("Server status")
        // The back key leaves the servers route for the settings tab, where the Downloads row is
        // visible again.
        start.key(KeyEvent.KEYCODE_BACK).waitFor("Downloads")
        start.click("Downloads")
        start.waitUntil("the downloads route replaces the settings tab") { tabs().isEmpty() }
        start.key(KeyEvent.KEYCODE_BACK).waitFor("Servers")
    }

    @Test
    fun theFavouritesFilterKeepsOnlyTheFavouriteChannels() {
        server.enqueue(MockResponse().setBody(M3U))
        start.importM3u(server)
        start.launch().waitFor("Search your library")
        tab("Live"); start.waitFor("Match Day")
        // Long-pressing Stub News marks it favourite. The Favourites filter should then hide Match
        // Day.
        longClick("Stub News")
        start.click("Favourites")
        start.waitUntil("only the favourite channel is left") { start.shows("Stub News") && !start.shows("Match Day") }
    }

    @Test
    fun aLongPressedMovieIsMarkedFavouriteUnderItsUid() {
        // The returned playlist id prefixes the channel uid the repository stores. For example,
        // for id 3 the movie is looked up as 3:vod:201.
        val id = start.importXtream(server, "Stub panel")
        start.launch().waitFor("Search your library")
        tab("Movies"); start.click("Search")
        // the library's poster (the node that takes the long press)
        fun poster() = start.nodes().firstOrNull { it.says("Stub Movie") && it.config.getOrNull(SemanticsActions.OnLongClick) != null }
        // The movie's title can sit on several nodes. Only the one with a long-click action is the
        // poster to press.
        start.waitUntil("the movie's poster") { poster() != null }
        // Invokes the long-click action directly instead of simulating a gesture.
        poster()!!.config[SemanticsActions.OnLongClick].action!!()
        // Checks the favourite flag in the repository rather than on screen.
        start.waitUntil("the movie marked favourite") { runBlocking { start.component.accountRepository.get().findChannel("$id:vod:201")?.isFavorite == true } }
    }

    @Test
    fun anEditWhoseRefreshFindsTheAccountDisabledSaysSo() {
        // The panel takes the edit's login check, then finds the account disabled at the refresh that follows.
        val panel = ProviderPanel()
        // At -1 the counter stays idle, so logins during import and launch pass straight to the
        // panel.
        var logins = -1
        start.importXtream(server, "Stub panel", object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                // A login is a player_api.php call with no action parameter. Requests that carry
                // an action always go to the panel unchanged.
                val login = request.requestUrl!!.encodedPath == "/player_api.php" && request.requestUrl!!.queryParameter("action") == null
                // Post-increment compares the old value. The first counted login sees 0, passes
                // and moves logins to 1. The next sees 1 > 0 and gets a disabled account.
                if (login && logins >= 0 && logins++ > 0) return MockResponse().setBody("""{"user_info":{"auth":1,"status":"Disabled"}}""")
                return panel.dispatch(request)
            }
        })
        start.launch().waitFor("Search your library")
        tab("Settings"); start.click("Edit").waitFor("Username")
        // Set only after the edit form is open, so counting starts with the Save's login check.
        logins = 0
        start.type(0, "Renamed").click("Save")
        start.waitFor("This account has been disabled by the provider.")
    }

    @Test
    fun aPlaylistChipNarrowsTheLibraryToThatPlaylist() {
        server.dispatcher = object : Dispatcher() {
            // Routes by path so two imports can share one server. First reads /list.m3u, the path
            // the edit test later sees as the default; Second reads /other.m3u.
            override fun dispatch(request: RecordedRequest) = when (request.path) {
                "/list.m3u" -> MockResponse().setBody(M3U)
                "/other.m3u" -> MockResponse().setBody("#EXTM3U\n#EXTINF:-1 group-title=\"Kids\",Toon Time\nhttp://127.0.0.1/live/3.ts\n")
                else -> MockResponse().setResponseCode(404)
            }
        }
        start.importM3u(server, "First")
        start.importM3u(server, "Second", "/other.m3u")
        start.launch().waitFor("Search your library")
        // Second is the playlist chip. Selecting it should leave only Toon Time, the single
        // channel of /other.m3u.
        tab("Live"); start.waitFor("Second").click("Second")
        start.waitUntil("only the second playlist's channel is left") { start.shows("Toon Time") && !start.shows("Stub News") }
    }

    @Test
    fun aLiveChannelOpensItsPlayer() {
        server.enqueue(MockResponse().setBody(M3U))
        start.importM3u(server)
        start.launch().waitFor("Search your library")
        tab("Live"); start.click("Match Day")
        // 2.ts is Match Day's URL in M3U. Nothing streams from it: the check is only on the
        // player's current media item.
        waitForPlaying("http://127.0.0.1/live/2.ts")
        start.waitFor("Match Day")
    }

    @Test
    fun theSettingsTabsRecordingsListPlaysARecording() {
        server.enqueue(MockResponse().setBody(M3U))
        start.importM3u(server)
        // Epoch seconds, the unit of the recording's start and stop fields.
        val now = System.currentTimeMillis() / 1000
        // Writes a non-empty file at a real path in the app's files directory. The player is later
        // matched by this file's URI.
        val file = File(start.app.filesDir, "recording-1.ts").apply { writeBytes(ByteArray(188)) }
        runBlocking {
            // Saved straight to the database as COMPLETED, from an hour ago to half an hour ago,
            // so it lists under Recordings without a real capture.
            start.component.databaseProvider.get().favoriteDao().saveRecording(RecordingEntity(
                channelUid = "1:1", channelName = "Stub News", title = "Evening Bulletin", startEpochSec = now - 3600,
                stopEpochSec = now - 1800, filePath = file.path, status = "COMPLETED", sizeBytes = 188,
            ))
        }
        start.launch().waitFor("Search your library")
        tab("Settings"); start.click("Recordings").click("Evening Bulletin").click("Play Recording")
        // The expected string is File.toURI rendered as text, so the player must hold exactly that
        // file: URI.
        waitForPlaying(file.toURI().toString())
    }

    @Test
    fun theSettingsTabsHelpOpensTheTutorial() {
        server.enqueue(MockResponse().setBody(M3U))
        start.importM3u(server)
        start.launch().waitFor("Search your library")
        tab("Settings"); start.click("Help").waitFor("Welcome to 4KIPTV Player")
    }

    @Test
    fun theSetupScreensQrButtonOpensThePhonePairing() {
        start.launch().waitFor("Add a playlist").click("QR").waitFor("Set up with your phone")
    }

    @Test
    fun aPlaylistsEditRouteSavesItsNewName() {
        // the edit is checked against the server again before it is stored
        server.dispatcher = object : Dispatcher() {
            // Every request gets the same playlist, so the import and the edit's new check against
            // the server both succeed.
            override fun dispatch(request: RecordedRequest) = MockResponse().setBody(M3U)
        }
        start.importM3u(server)
        start.launch().waitFor("Search your library")
        // The edit form shows the playlist's URL, which ends in /list.m3u.
        tab("Settings"); start.click("Edit").waitFor("/list.m3u")
        start.type(0, "Renamed").click("Save")
        // Tabs showing again means the edit route has closed back to the settings tab.
        start.waitUntil("the settings tab listing the renamed playlist") { tabs().isNotEmpty() && start.shows("Renamed") }
    }

    @Test
    fun aPlaylistsHideRouteListsItsCategories() {
        server.enqueue(MockResponse().setBody(M3U))
        start.importM3u(server)
        start.launch().waitFor("Search your library")
        tab("Settings"); start.click("Hide")
        start.waitUntil("the hide editor replacing the settings tab") { tabs().isEmpty() }
        // News and Sports are M3U's two group-titles, so both should be listed.
        start.waitFor("News").waitFor("Sports")
    }

    @Test
    fun theRepairRouteRelinksARecordingWhoseChannelLeft() {
        server.enqueue(MockResponse().setBody(M3U))
        start.importM3u(server)
        val now = System.currentTimeMillis() / 1000
        runBlocking {
            // A future recording whose uid 1:99 matches no imported channel. Its NEEDS_RELINK
            // status is what puts it on the Repair route.
            start.component.databaseProvider.get().favoriteDao().saveRecording(RecordingEntity(
                channelUid = "1:99", channelName = "Old Sport", title = "Late Match", startEpochSec = now + 3600,
                stopEpochSec = now + 7200, status = "NEEDS_RELINK",
            ))
        }
        start.launch().waitFor("Search your library")
        tab("Settings"); start.click("Repair").waitFor("Late Match").click("Relink")
        // Relinking searches the imported channels. Picking Match Day should attach the recording
        // and take it off the repair list.
        start.type(0, "Match").click("Match Day")
        start.waitGone("Late Match")
    }

    // The bottom bar's items: selectable nodes with the Tab role.
    private fun tabs(): List<SemanticsNode> = start.nodes().filter { it.config.getOrNull(SemanticsProperties.Role) == Role.Tab }

    /**
     * True when this node's Text holds exactly the given text or any descendant's does, so a tab
     * matches through its label child.
     */
    private fun SemanticsNode.says(text: String): Boolean =
        config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true || children.any { it.says(text) }

    /** Clicks the bottom bar's [label] tab (home, LIVE, VOD, SERIES, settings). */
    private fun tab(label: String) {
        // Waits until the bar shows that tab, invokes its click action directly and then idles so
        // the switch settles before the next lookup.
        start.waitUntil("the $label tab") { tabs().any { it.says(label) } }
        tabs().first { it.says(label) }.config[SemanticsActions.OnClick].action!!()
        start.idle(300)
    }

    /** Long-presses the node showing [text] (or its nearest parent that takes a long click). */
    private fun longClick(text: String) {
        start.waitFor(text)
        // Starts from the deepest node saying the text: one that says it while none of its
        // children does.
        var node: SemanticsNode? = start.nodes().first { it.says(text) && it.children.none { c -> c.says(text) } }
        // Climbs parents until one carries a long-click action. Reaching the root without one
        // makes the !! below throw.
        while (node != null && node.config.getOrNull(SemanticsActions.OnLongClick) == null) node = node.parent
        node!!.config[SemanticsActions.OnLongClick].action!!()
        start.idle(300)
    }

    /** Waits until a video surface on screen plays [uri]. */
    private fun waitForPlaying(uri: String) {
        // Walks the view tree depth-first and collects the player of every PlayerView that has
        // one.
        fun players(v: View): List<Player> = (if (v is PlayerView) listOfNotNull(v.player) else emptyList()) +
            (if (v is ViewGroup) (0 until v.childCount).flatMap { players(v.getChildAt(it)) } else emptyList())
        // Passes once any player's current media item has exactly this URI string.
        start.waitUntil("$uri playing") { players(start.activity.window.decorView).any { it.currentMediaItem?.localConfiguration?.uri?.toString() == uri } }
    }

    @Test
    fun theHomeTabsMultiviewButtonOpensMultiviewAndPlaysAChannelPickedIntoASlot() {
        server.enqueue(MockResponse().setBody(M3U))
        start.importM3u(server)
        // + picks an empty multiview slot. Choosing Match Day should make that slot play its URL.
        start.launch().waitFor("Search your library").click("Multiview").click("+").click("Match Day")
        waitForPlaying("http://127.0.0.1/live/2.ts")
    }
}

/**
 * Two channels in two groups. The tests rely on these names, group-titles and stream URLs.
 */
private val M3U = """#EXTM3U
#EXTINF:-1 tvg-id="news.stub" group-title="News",Stub News
http://127.0.0.1/live/1.ts
#EXTINF:-1 tvg-id="sport.stub" group-title="Sports",Match Day
http://127.0.0.1/live/2.ts
"""
