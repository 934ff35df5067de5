/*
 * Drives the TV build of the app end to end under Robolectric through the shared AppStart helper.
 * Each test either seeds a playlist through the app's repository or leaves none. It then launches
 * MainActivity in a landscape TV configuration and waits for, clicks, types into and keys through
 * texts read from Compose semantics. A fresh MockWebServer per test plays the provider, with
 * either a queued M3U body or a ProviderPanel dispatcher, while the app's backend is pointed at an
 * address where nothing answers before any test runs. In paused looper mode the UI only advances
 * when AppStart idles it, so every check polls with idles in between.
 */
package com.telvivik.player.jobs

import android.content.Intent
import android.net.Uri
import android.view.KeyEvent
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import testsupport.AppStart
import testsupport.ProviderPanel

/**
 * The TV graph's jobs from the start: the splash's first route, the tutorial, adding a playlist on
 * the setup screens (M3U link, Xtream login, a refused login), Back on home and its live card, a
 * deep link opened over home, the last screen reopened at the next start.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class TvHomeStartTest {
    companion object {
        /**
         * Runs once before the first test of the class, because the app reads the backend address
         * when it is created.
         */
        @JvmStatic @BeforeClass fun backend() = AppStart.pointTheBackendAtThisMachine()
    }

    /**
     * Its dispatcher or its queued answers decide what the app's playlist and login requests
     * receive in each test.
     */
    private val server = MockWebServer()
    private var start = AppStart(tv = true)

    @After
    fun stop() {
        // The activity is ended first, so its work stops before the server it may still be
        // fetching from goes away.
        start.finish()
        server.shutdown()
    }

    /**
     * Takes only the first emission, so assertions see what the repository holds at this moment
     * instead of waiting for a later change.
     */
    private fun playlists() = runBlocking { start.component.playlistRepository.get().observePlaylistSummaries().first() }

    /** The live browser (its rail: Back, Channels) has replaced home. */
    private fun waitForLiveTv() {
        start.waitFor("Back")
        // Catch-up only shows on home, so its absence shows that home was replaced.
        start.waitGone("Catch-up")
        assertTrue(start.shows("Channels"))
    }

    /** From the start without a playlist: the tutorial, left with Back, then the setup choices. */
    private fun toTheSetupChoices(): AppStart {
        // The panel dispatcher answers whatever the setup screens later point at this server, so
        // tests that go on to add a playlist find a provider there.
        server.dispatcher = ProviderPanel()
        // Back leaves the tutorial, and the M3U link entry confirms that the setup choices are up.
        return start.launch().waitFor("Welcome to").key(KeyEvent.KEYCODE_BACK).waitFor("M3U link")
    }

    @Test
    fun withAPlaylistTheSplashOpensTheTvHome() {
        // A one-entry M3U with a single channel in a News group; the import makes one request and
        // takes this answer.
        server.enqueue(MockResponse().setBody("#EXTM3U\n#EXTINF:-1 tvg-id=\"news.stub\" group-title=\"News\",Stub News\nhttp://127.0.0.1/live/1.ts\n"))
        // The answer must be enqueued before this call, because the import fetches the list at
        // once.
        start.importM3u(server)
        // Catch-up and Channels both belong to home, which shows that the splash chose home
        // because a playlist exists.
        start.launch().waitFor("Catch-up").waitFor("Channels")
    }

    @Test
    fun withoutAPlaylistTheTutorialLeadsToTheSetupChoices() {
        toTheSetupChoices()
        // Each choice's own text is the failure message, so a missing option is named in the
        // failure.
        for (choice in listOf("4K IPTV login", "Xtream Codes", "M3U file", "QR code")) assertTrue(choice, start.shows(choice))
    }

    @Test
    fun anM3uLinkAddedOnTheSetupScreensIsImportedAndOpensHome() {
        toTheSetupChoices().click("M3U link").waitFor("Add Playlist")
        // Field 1 is the second node on screen with a set-text action; the link is the same
        // /list.m3u path that importM3u uses with this dispatcher.
        start.type(1, server.url("/list.m3u").toString()).click("Add Playlist")
        // The 40-second wait covers both the fetch and the import before home appears.
        start.waitFor("Catch-up", 40_000).waitFor("Channels")
        // Exactly one playlist is saved, and its URL is the link as typed.
        assertEquals(listOf(server.url("/list.m3u").toString()), playlists().map { it.url })
    }

    @Test
    fun anXtreamLoginAddedOnTheSetupScreensOpensHome() {
        toTheSetupChoices().click("Xtream Codes").waitFor("Server")
        // Fields 0 to 2 are taken in screen order and get the server root, the user name and the
        // password.
        start.type(0, server.url("/").toString()).type(1, "demo").type(2, "demo").click("Add Playlist")
        start.waitFor("Catch-up", 40_000)
        // Only the user name is checked here: a single playlist saved as demo.
        assertEquals(listOf("demo"), playlists().map { it.username })
    }

    @Test
    fun aWrongXtreamLoginIsRefusedWithTheCodesMessage() {
        toTheSetupChoices().click("Xtream Codes").waitFor("Server")
        // The same server and user name with another password, which the panel refuses.
        start.type(0, server.url("/").toString()).type(1, "demo").type(2, "wrong").click("Add Playlist")
        start.waitFor("Invalid username or password")
        // A refused login leaves the repository empty.
        assertTrue(playlists().isEmpty())
    }

    @Test
    fun backOnHomeMinimisesAndTheHomeCardOpensLiveTv() {
        server.dispatcher = ProviderPanel()
        start.importM3u(server)
        start.launch().waitFor("Catch-up")
        // Back on home minimises the app rather than closing it.
        start.key(KeyEvent.KEYCODE_BACK)
        // Minimising means the task moved to the back while the activity stays alive, as the next
        // check confirms.
        assertTrue(shadowOf(start.activity).isTaskMovedToBack)
        assertFalse(start.activity.isFinishing)
        // Robolectric still drives the minimised activity, and clicking the live card opens the
        // live browser.
        start.click("Channels")
        waitForLiveTv()
    }

    @Test
    fun backFromLiveTvReturnsHome() {
        server.dispatcher = ProviderPanel()
        start.importM3u(server)
        start.launch().waitFor("Catch-up").click("Channels")
        waitForLiveTv()
        // Back from the live browser returns to home here; it does not minimise the app as Back on
        // home does.
        start.key(KeyEvent.KEYCODE_BACK)
        start.waitFor("Catch-up")
    }

    @Test
    fun aDeepLinkOpensItsScreenOverHome() {
        server.dispatcher = ProviderPanel()
        start.importM3u(server)
        start.launch().waitFor("Catch-up")
        // Delivered as a new intent to the running activity instead of as a fresh launch, so home
        // stays underneath.
        start.controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("telvivik://dvr")))
        // A fixed idle lets the new intent's navigation run before the polling starts.
        start.idle(500)
        // Recordings is what the dvr link leads to.
        start.waitFor("Recordings")
    }

    @Test
    fun theLastScreenReopensOverHomeAtTheNextStart() {
        server.dispatcher = ProviderPanel()
        start.importM3u(server)
        start.launch().waitFor("Catch-up").click("Channels")
        waitForLiveTv()
        // Only the activity ends; the application and its stores live on within this test, so the
        // saved screen survives.
        start.finish()
        // The second launch installs its crash handler again over the one that finish restored.
        start.launch()
        // The live browser comes back at the new start without any click.
        waitForLiveTv()
    }
    /** The screen the app saved as the one to reopen at the next start, once it is [key]. */
    private fun waitForSavedScreen(key: String) {
        // Taken from DI, so it is the same store the app writes its last screen to.
        val store = start.component.uiSettingsStore.get()
        val deadline = System.currentTimeMillis() + 20_000
        // Polls the flow's current value, idling 100 ms between reads, for at most 20 seconds.
        while (runBlocking { store.lastScreen.first() } != key) {
            // The failure carries the screen's texts for diagnosis.
            if (System.currentTimeMillis() > deadline) throw AssertionError("the saved screen is not $key: ${start.texts()}")
            start.idle(100)
        }
    }

    /** Home's section cards: Movies and Series each open their browser (after the section's ad placement, none here). */
    @Test
    fun theHomeSectionCardsOpenMoviesAndSeries() {
        server.dispatcher = ProviderPanel()
        start.importM3u(server)
        start.launch().waitFor("Catch-up").click("Movies")
        // Home is gone; the browser is then confirmed by its saved key instead of by a text on it.
        start.waitGone("Catch-up")
        waitForSavedScreen("movies")
        // A new start at home (the saved screen cleared) for the series card.
        start.finish()
        // Clearing last_screen makes the next launch stop at home instead of reopening the movies
        // browser.
        runBlocking { start.component.uiSettingsStore.get().saveProfileValue("last_screen", null) }
        // Same steps for the series card, from home again.
        start.launch().waitFor("Catch-up").click("Series")
        start.waitGone("Catch-up")
        waitForSavedScreen("series")
    }

    /** Home's catch-up button opens the catch-up browser (after the home ad placement, none here). */
    @Test
    fun theCatchupButtonOpensTheCatchupBrowser() {
        server.dispatcher = ProviderPanel()
        start.importM3u(server)
        // Change day and Choose a channel are texts of the catch-up browser, so both must show.
        start.launch().click("Catch-up").waitFor("Change day").waitFor("Choose a channel")
    }

    /** The section card's renew button opens the settings at their account section. */
    @Test
    fun theRenewButtonOpensTheAccountSettings() {
        server.dispatcher = ProviderPanel()
        start.importM3u(server)
        // Renew Channels is the live card's renew button, as the focus test below also shows.
        start.launch().click("Renew Channels")
        start.waitGone("Catch-up")
        // Test is the playlist name importM3u uses by default; together with Playlists it marks
        // the account section.
        start.waitFor("Test").waitFor("Playlists")
    }

    /** The texts of the focused node and all it holds (a card's title and count). */
    private fun focused(): String {
        // Collects the node's own texts first and then its children's, depth first, so a card
        // reads as its title followed by its count.
        fun all(n: SemanticsNode): List<String> =
            (n.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) + n.children.flatMap { all(it) }
        // The focused node that comes last in tree order; an empty string when nothing has focus.
        val node = start.nodes().lastOrNull { it.config.getOrNull(SemanticsProperties.Focused) == true } ?: return ""
        return all(node).joinToString(" ")
    }

    /** The remote on the TV home: the live card has the focus; RIGHT, LEFT, DOWN and UP move it between the cards, the card's renew button and the button row. */
    @Test
    fun theRemoteMovesTheFocusAcrossTheHome() {
        server.dispatcher = ProviderPanel()
        start.importM3u(server)
        // The live card starts with the focus, so its title Channels is among the focused texts.
        start.launch().waitFor("Catch-up").waitUntil("the live card focused") { focused().contains("Channels") }
        start.key(KeyEvent.KEYCODE_DPAD_RIGHT).waitUntil("the movies card focused") { focused().contains("Movies") }
        // startsWith, not contains: the card's text begins with Channels, while the renew button
        // reads Renew Channels.
        start.key(KeyEvent.KEYCODE_DPAD_LEFT).waitUntil("the live card focused again") { focused().startsWith("Channels") }
        // Exact equality, so the card itself, whose text also holds a count, doesn't match.
        start.key(KeyEvent.KEYCODE_DPAD_DOWN).waitUntil("the live card's renew button focused") { focused() == "Renew Channels" }
        start.key(KeyEvent.KEYCODE_DPAD_UP).waitUntil("the live card focused again") { focused().startsWith("Channels") }
        // UP from the card leaves the cards; any focused text without Channels in it counts as the
        // button row.
        start.key(KeyEvent.KEYCODE_DPAD_UP).waitUntil("the button row focused") { focused().isNotEmpty() && !focused().contains("Channels") }
        // DOWN comes back to a section card; which one gets the focus is left open beyond holding
        // Channels.
        start.key(KeyEvent.KEYCODE_DPAD_DOWN).waitUntil("a section card focused") { focused().contains("Channels") }
    }

    /** Home's section cards show the playlist's count per kind; online, once the counts are in, none shows its loading line. */
    @Test
    fun theHomeCardsShowTheCountsPerKind() {
        // importXtream waits for the film and the series as well, so all three counts can appear.
        start.importXtream(server)
        // The panel serves one channel, one movie and one series.
        start.launch().waitFor("Catch-up").waitFor("1 channels").waitFor("1 movies").waitFor("1 series")
        // The system tells the app's network callbacks that the network is up.
        val cm = start.app.getSystemService(android.net.ConnectivityManager::class.java)!!
        val caps = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET)
        }
        // The capabilities the manager reports are set, and each registered callback is then told
        // directly, so the app hears of the change both when it asks and by callback.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
        shadowOf(cm).networkCallbacks.forEach { it.onCapabilitiesChanged(cm.activeNetwork!!, caps) }
        // Waits until the app's own monitor reads online before checking the cards.
        start.waitUntil("the home reading online") { start.component.networkStateMonitor.get().isOnline() }
        // One second lets the cards recompose after the online state arrives.
        start.idle(1000)
        // The text comes from the app's own resource, so the check follows its wording.
        assertFalse(start.shows(start.app.getString(com.telvivik.player.R.string.renew_your_subscription)))
    }

    /** A film category's title on the movies browser opens its page (`category/VOD/{id}/{title}`), whose film opens its detail. */
    @Test
    fun aFilmCategoryOpensItsPage() {
        start.importXtream(server)
        // Action Films (1) is the category page's title with its count; clicking the film must
        // then leave that page for its detail.
        start.launch().click("Movies").click("Action Films").waitFor("Action Films (1)").click("Stub Movie")
        start.waitGone("Action Films (1)")
    }

    /** The handheld library's live list: its search box reads the kind-neutral text, not the series one. */
    @Test
    @Config(qualifiers = "w411dp-h891dp-port-xxhdpi")
    fun theLiveListSearchBoxReadsNeutral() {
        // Replaces the TV start with a handheld one; @After finishes this one.
        start = AppStart(tv = false)
        server.dispatcher = ProviderPanel()
        start.importM3u(server)
        // Search your library shows once the handheld library is up.
        start.launch().waitFor("Search your library")
        fun SemanticsNode.says(text: String): Boolean =
            config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true || children.any { it.says(text) }
        // Looked up afresh on every call because nodes change between frames; the node must have
        // the Tab role and say Live somewhere beneath it.
        val tab = { start.nodes().firstOrNull { it.config.getOrNull(SemanticsProperties.Role) == androidx.compose.ui.semantics.Role.Tab && it.says("Live") } }
        start.waitUntil("the Live tab") { tab() != null }
        // The tab's click action is invoked directly, because click() would take the first node
        // containing Live, which need not be the tab.
        tab()!!.config[androidx.compose.ui.semantics.SemanticsActions.OnClick].action!!()
        start.waitFor("Stub News")
        // contains on the list needs an exact text Search; the screen's texts are the failure
        // message.
        assertTrue(start.texts().toString(), start.texts().contains("Search") && !start.shows("Search series"))
    }

    /**
     * The network comes up while the tutorial shows, before the system has called back: the
     * tutorial's finish reads the connection again (RefreshDataCollector), and the graph's probe at
     * the next route (ConnectionProbe) finds the device online.
     */
    @Test
    fun theNetworkUpDuringTheTutorialReadsOnlineAtTheNextRoute() {
        server.dispatcher = ProviderPanel()
        start.launch().waitFor("Welcome to")
        // Scoped to the activity, so the same instance is read across route changes within it.
        val routes = androidx.lifecycle.ViewModelProvider(start.activity)[app.navigation.ContentRouteViewModel::class.java]
        // Confirms first that the probe found no network, so reading online later must come from a
        // fresh probe.
        start.waitUntil("the tutorial probed offline") { !routes.isConnected }
        val cm = start.activity.getSystemService(android.net.ConnectivityManager::class.java)!!
        // Only the reported capabilities change here and no callback is called, unlike the counts
        // test, so the app has to read the connection again by itself.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, org.robolectric.shadows.ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET)
        })
        start.key(KeyEvent.KEYCODE_BACK).waitFor("M3U link")
        // The route reached after the tutorial must have probed online.
        start.waitUntil("the setup route probed online") { routes.isConnected }
        // The shared monitor must agree with the route's reading.
        assertTrue(start.component.networkStateMonitor.get().isOnline())
    }

    /** The 4K IPTV login when the backend's server list can't be loaded: refused with the code's message for it. */
    @Test
    fun aFourKLoginWithoutTheServerListIsRefusedWithItsMessage() {
        toTheSetupChoices().click("4K IPTV login").waitFor("Username")
        // The backend points at an address where nothing answers, so the server list can't load.
        start.type(0, "demo").type(1, "demo").click("Add Playlist")
        // The 40-second wait covers the failing backend request before the message shows.
        start.waitFor("Could not load the 4K IPTV server list", 40_000)
        // Nothing is saved when the login is refused.
        assertTrue(playlists().isEmpty())
    }
}
