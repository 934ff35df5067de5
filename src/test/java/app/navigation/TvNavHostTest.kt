/*
 * Launches MainActivity under Robolectric as a television device with no playlist and checks that
 * the TV navigation graph first shows the splash and then the onboarding tutorial. The compose
 * clock and the main looper are stepped by hand. Auto-advance is off so that the splash can be
 * caught on its first frame. It is then switched back on while the test waits up to 10 s for the
 * tutorial's "Welcome to" text.
 */
package app.navigation

import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ApplicationProvider
import com.telvivik.player.MainActivity
import com.telvivik.player.TelviVikApp
import org.junit.After
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Waits for TvNavHost (the TV root needs the DI: hiltViewModel through MainActivity). The TV graph
 * opens at the splash; with no playlist the splash (AppBarContent's route decision, initialLoad
 * false) goes on to the onboarding tutorial.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "television")
class TvNavHostTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun pointTheBackendAtThisMachine() {
            // Runs once, before any test in the class builds the activity, so the property is
            // already set by the time the app starts.
            System.setProperty("telvivik.backend.url", "http://127.0.0.1:9")
        }
    }

    @get:Rule val compose = createEmptyComposeRule()

    @After
    fun forgetWorkManager() = androidx.work.impl.WorkManagerImpl.setDelegate(null)

    @Test
    fun theTvGraphOpensAtTheSplashThenTheTutorialWithoutAPlaylist() {
        val app = ApplicationProvider.getApplicationContext<TelviVikApp>()
        // Both features are set before the activity is built, so any check made at launch sees a
        // leanback device without a touchscreen.
        shadowOf(app.packageManager).setSystemFeature("android.software.leanback", true)
        shadowOf(app.packageManager).setSystemFeature("android.hardware.touchscreen", false)
        // With auto-advance off, no frame runs until it is requested, so the splash cannot be
        // skipped before the assertion.
        compose.mainClock.autoAdvance = false
        Robolectric.buildActivity(MainActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        compose.mainClock.advanceTimeByFrame()
        compose.onNodeWithText("TelviVik").assertExists()
        compose.mainClock.autoAdvance = true
        // Each poll idles the paused main looper so that posted work, such as the splash's route
        // decision, can run before the text is checked again.
        compose.waitUntil(10_000) {
            shadowOf(Looper.getMainLooper()).idle()
            compose.onAllNodesWithText("Welcome to", substring = true).fetchSemanticsNodes().isNotEmpty()
        }
    }
}
