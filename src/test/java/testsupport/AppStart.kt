/*
 * Starts and drives the real app for the job tests. The companion points the backend system
 * property at a mock server or at a local address where nothing answers. Each instance clears the
 * app's preference stores once per application instance, seeds playlists through the repository
 * and launches MainActivity with TV or handheld features. The screen is then read and acted on
 * through Compose semantics. Every action ends by idling the paused main looper in 50 ms steps,
 * laying out the Compose roots by hand and rethrowing any main-thread crash, and waits poll these
 * idles until a deadline. launch must come before any screen call, and finish restores the crash
 * handler that launch replaced.
 */
package testsupport

import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.layout.LayoutInfo
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import app.data.model.Playlist
import app.data.model.PlaylistType
import androidx.datastore.preferences.core.edit
import app.di.ApplicationComponent
import com.telvivik.player.data.announcement.announcementStore
import com.telvivik.player.data.settings.dataStore
import com.telvivik.player.data.settings.uiStateStore
import com.telvivik.player.data.update.updateStore
import com.telvivik.player.MainActivity
import com.telvivik.player.TelviVikApp
import java.time.Duration
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.android.controller.ActivityController

/**
 * The job tests (com.telvivik.player.jobs, pom profile app-start-tests) start the app as the
 * launcher does: TelviVikApp with its DI component (the backend setting points at this machine),
 * a playlist added and imported through the app's own repository, then MainActivity on a TV or a
 * handheld. The screen is read and driven through the activity's own Compose semantics, with the
 * main looper run as the app runs it (no test dispatcher in between). Each job test class calls
 * [pointTheBackendAtThisMachine] in its @BeforeClass, before TelviVikApp starts.
 */
class AppStart(val tv: Boolean) {
    companion object {
        /** The app's backend addresses point at this machine, where nothing answers. */
        fun pointTheBackendAtThisMachine() {
            // A system property, so it takes effect only if it is set before the app reads it at
            // creation.
            System.setProperty("telvivik.backend.url", "http://127.0.0.1:9")
        }

        /** Starts [backend] answering with [dispatcher] and points the app's backend addresses at it (@BeforeClass: the app reads them when it is created). */
        fun pointTheBackendAt(backend: MockWebServer, dispatcher: Dispatcher) {
            backend.dispatcher = dispatcher
            backend.start()
            // The server's root URL, trailing slash included.
            System.setProperty("telvivik.backend.url", backend.url("/").toString())
        }

        /** Stops [backend] and points the app's backend addresses at this machine again (@AfterClass). */
        fun stopBackend(backend: MockWebServer) {
            backend.shutdown()
            pointTheBackendAtThisMachine()
        }

        /** A JSON answer, as the backend gives it. */
        fun json(body: String): MockResponse = MockResponse().setHeader("Content-Type", "application/json").setBody(body)

        /**
         * The application whose stores were last cleared, compared by identity.
         */
        private var installed: Any? = null
    }

    /**
     * Each test starts as a fresh install. The app's preference stores (preferencesDataStore) live
     * as long as the JVM, so what an earlier test saved (settings, the last screen, announcements
     * seen, updates offered) is cleared, once per test: each test has its own TelviVikApp.
     */
    init {
        // Each test gets its own application, so a new identity means a new test; a second
        // AppStart within the same test doesn't clear the stores again.
        if (installed !== app) {
            installed = app
            // Cleared synchronously, so the first launch reads empty stores.
            runBlocking { for (store in listOf(app.dataStore, app.uiStateStore, app.announcementStore, app.updateStore)) store.edit { it.clear() } }
        }
    }

    val app: TelviVikApp get() = ApplicationProvider.getApplicationContext()
    val component: ApplicationComponent get() = app.generatedComponent() as ApplicationComponent
    /**
     * Set by launch; reading it, or activity, before that throws.
     */
    lateinit var controller: ActivityController<MainActivity>
    val activity: MainActivity get() = controller.get()

    /** Adds an M3U playlist served by [server] at [path] and imports it; returns its id. */
    fun importM3u(server: MockWebServer, name: String = "Test", path: String = "/list.m3u"): Long = runBlocking {
        val playlists = component.playlistRepository.get()
        val id = playlists.savePlaylist(Playlist(name = name, type = PlaylistType.M3U_URL, url = server.url(path).toString(), isActive = true))
        // Fetches and imports right away, so the content is in before any launch.
        playlists.refreshPlaylist(id)
        id
    }

    /**
     * Serves [panel] on [server], adds it as an Xtream playlist (demo/demo) and imports it through the app's
     * repository; returns its id once the film and the series, filled in the background after the live import, are in.
     */
    fun importXtream(server: MockWebServer, name: String = "Panel", panel: Dispatcher = ProviderPanel()): Long {
        server.dispatcher = panel
        val id = runBlocking {
            val playlists = component.playlistRepository.get()
            // Stored without the trailing slash.
            val id = playlists.savePlaylist(Playlist(name = name, type = PlaylistType.XTREAM, url = server.url("/").toString().trimEnd('/'),
                username = "demo", password = "demo", isActive = true))
            playlists.refreshPlaylist(id)
            id
        }
        val channels = component.accountRepository.get()
        val deadline = System.currentTimeMillis() + 30_000
        runBlocking {
            // Polls every 100 ms, for up to 30 seconds, for the film and series ids built from the
            // playlist id. On timeout it returns anyway, and later waits fail instead.
            while (System.currentTimeMillis() < deadline &&
                (channels.findChannel("$id:vod:201") == null || channels.findChannel("$id:series:301") == null)) Thread.sleep(100)
        }
        return id
    }

    /**
     * Main-thread crashes caught since launch; idle rethrows the first one.
     */
    private val crashes = mutableListOf<Throwable>()
    private var reporter: Thread.UncaughtExceptionHandler? = null

    /**
     * Starts MainActivity; its TV check reads leanback and the touchscreen. The app's crash
     * reporter hands a crash on to the handler before it, and there is none here: a crash on the
     * main thread (a screen's effect, say) is kept, and the next [idle] fails with it.
     */
    fun launch(): AppStart {
        // The previous handler is kept, so crashes still reach it and finish can restore it.
        reporter = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { thread, e ->
            if (thread === Looper.getMainLooper().thread) crashes += e
            reporter?.uncaughtException(thread, e)
        }
        // Set before the activity is built because its TV check reads them: TV means leanback
        // without a touchscreen, and handheld the reverse.
        shadowOf(app.packageManager).setSystemFeature("android.software.leanback", tv)
        shadowOf(app.packageManager).setSystemFeature("android.hardware.touchscreen", !tv)
        // setup() carries the activity through creation to resumed and visible.
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle(300)
        return this
    }

    /** Lets the main looper, the app's background work and Compose frames run for about [ms]. */
    fun idle(ms: Long = 100) {
        // ms is split into 50 ms steps, at least one: idle(300) is six steps and idle(30) is one.
        repeat((ms / 50).toInt().coerceAtLeast(1)) {
            // Advances the paused looper's clock by 50 ms and runs what falls due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            layout()
            // Checked after every step, so a crash fails the wait or action that set it off.
            crashes.firstOrNull()?.let { throw AssertionError("the app crashed on its main thread", it) }
            // A real sleep gives background threads time, since they don't follow the looper's
            // clock.
            Thread.sleep(10)
        }
    }

    /**
     * Compose measures and places its nodes when the view draws, and Robolectric's windows never
     * draw: each frame, the compose roots measure and place what changed, as a drawn frame would.
     */
    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    private fun layout() {
        // Skipped before launch, when there is no window yet.
        if (::controller.isInitialized) composeRoots().forEach { it.measureAndLayoutForTest() }
    }

    /** The Compose roots on screen: the activity's window, then each shown dialog's window (a Compose dialog has its own). */
    private fun composeRoots(): List<ViewRootForTest> {
        val out = mutableListOf<ViewRootForTest>()
        if (!::controller.isInitialized) return out
        fun walk(v: View) {
            if (v is ViewRootForTest) out += v
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(activity.window.decorView)
        // Dialog windows are walked after the activity's, so nodes() lists dialog nodes last.
        ShadowDialog.getShownDialogs().filter { it.isShowing }.forEach { d -> d.window?.decorView?.let { walk(it) } }
        return out
    }

    /** The semantics nodes on screen, unmerged, in tree order: composed nodes that aren't placed (kept for reuse, say) aren't on screen. */
    fun nodes(): List<SemanticsNode> {
        val out = mutableListOf<SemanticsNode>()
        // An unplaced node is dropped together with its whole subtree.
        fun node(n: SemanticsNode) { if (placed(n.layoutInfo)) { out += n; n.children.forEach { node(it) } } }
        composeRoots().forEach { node(it.semanticsOwner.unmergedRootSemanticsNode) }
        return out
    }

    /**
     * Placed only if this layout and every ancestor's is; a null layout ends the chain as placed.
     */
    private fun placed(node: LayoutInfo?): Boolean = node == null || node.isPlaced && placed(node.parentInfo)

    /**
     * Joins text, editable text and content description with spaces; shows and click match
     * substrings of it.
     */
    private fun SemanticsNode.label(): String = buildString {
        config.getOrNull(SemanticsProperties.Text)?.forEach { append(it.text).append(' ') }
        config.getOrNull(SemanticsProperties.EditableText)?.let { append(it.text).append(' ') }
        config.getOrNull(SemanticsProperties.ContentDescription)?.forEach { append(it).append(' ') }
    }

    /** Every text and content description on screen. */
    fun texts(): List<String> = nodes().map { it.label().trim() }.filter { it.isNotEmpty() }

    /**
     * A substring match, so Channels also matches Renew Channels.
     */
    fun shows(text: String): Boolean = nodes().any { it.label().contains(text) }

    /** Waits until [text] shows; fails with the screen's texts. */
    fun waitFor(text: String, timeoutMs: Long = 20_000): AppStart {
        val deadline = System.currentTimeMillis() + timeoutMs
        while (!shows(text)) {
            if (System.currentTimeMillis() > deadline) throw AssertionError("\"$text\" never showed; the screen shows ${texts()}")
            idle(100)
        }
        return this
    }

    /** Waits until [check] holds; fails naming [what] and the screen's texts. */
    fun waitUntil(what: String, timeoutMs: Long = 20_000, check: () -> Boolean): AppStart {
        val deadline = System.currentTimeMillis() + timeoutMs
        while (!check()) {
            if (System.currentTimeMillis() > deadline) throw AssertionError("$what never happened; the screen shows ${texts()}")
            idle(100)
        }
        return this
    }

    /** Waits until [text] no longer shows. */
    fun waitGone(text: String, timeoutMs: Long = 20_000): AppStart = waitUntil("\"$text\" going", timeoutMs) { !shows(text) }

    /** Clicks the first node showing [text], or its nearest clickable parent. */
    fun click(text: String): AppStart {
        waitFor(text)
        // The first match in tree order, so a text on the activity's window is taken before the
        // same text in a dialog.
        var node: SemanticsNode? = nodes().first { it.label().contains(text) }
        // Climbs to the nearest ancestor with a click action, since a text usually sits inside its
        // clickable card.
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        val action = node?.config?.getOrNull(SemanticsActions.OnClick)?.action ?: throw AssertionError("\"$text\" is not clickable")
        action()
        idle(300)
        return this
    }

    /** Types [value] into the [index]th text field on screen. */
    fun type(index: Int, value: String): AppStart {
        // Counts only nodes with a set-text action, in tree order; an index past the last one
        // throws.
        val field = nodes().filter { it.config.getOrNull(SemanticsActions.SetText) != null }[index]
        // Sets the field's whole text, not a keystroke at a time.
        field.config[SemanticsActions.SetText].action!!(androidx.compose.ui.text.AnnotatedString(value))
        idle(200)
        return this
    }

    /** Presses and releases a key, as the remote does. */
    fun key(code: Int): AppStart {
        // A down and an up event, so handlers that act on either one see a full press.
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, code))
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, code))
        idle(300)
        return this
    }

    /** Ends the activity, so that nothing it started runs on into the next test. */
    fun finish() {
        // Cleared first, so a kept crash can't fail the idles of the next launch.
        crashes.clear()
        if (!::controller.isInitialized) return
        try {
            // Teardown runs in lifecycle order, then idles so that work queued by the teardown
            // runs.
            controller.pause().stop().destroy()
            idle(100)
        } finally {
            // Restored even if the teardown throws.
            Thread.setDefaultUncaughtExceptionHandler(reporter)
        }
    }
}
