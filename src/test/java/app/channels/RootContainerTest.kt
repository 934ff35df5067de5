/*
 * Checks the root container composable, the panel inside it, the profile-switching overlay, and
 * how CacheStore resolves and applies the accent colour. The compose tests drive the main clock by
 * hand and advance one frame before each lookup. The accent test changes the global
 * AppColors.accent, so resetAccent restores the gold preset after every test.
 */
package app.channels

import android.app.Application
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.multi.panel
import app.ui.compose3.AppComposables
import app.ui.theme.AppColors
import app.data.model.ActionConfig
import com.telvivik.player.data.profile.Switching
import androidx.compose.runtime.snapshots.Snapshot
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import theme.CacheStore

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RootContainerTest {
    @get:Rule
    val compose = createComposeRule()

    // The clock is stepped by hand: after some earlier tests in the same JVM the rule's
    // auto-advancing clock never reports idle.
    @Before
    fun manualClock() {
        // Flushes pending snapshot changes from earlier tests before the clock is switched to
        // manual.
        Snapshot.sendApplyNotifications()
        compose.mainClock.autoAdvance = false
    }

    @After
    fun resetAccent() = CacheStore.applyAccent(CacheStore.resolveAccent(0, "GOLD"))

    @Test
    fun rootContainerAndPanelShowTheirContentAndPassClicks() {
        // Kept in snapshot state so that the click's increment recomposes the label.
        val clicks = mutableIntStateOf(0)
        compose.setContent {
            container {
                panel(Modifier.fillMaxSize()) {
                    Text("Clicked ${clicks.intValue}", Modifier.clickable { clicks.intValue++ })
                }
            }
        }
        // With auto-advance off, a frame must be advanced to compose the content, and another to
        // apply the click's recomposition.
        compose.mainClock.advanceTimeByFrame()
        compose.onNodeWithText("Clicked 0").performClick()
        compose.mainClock.advanceTimeByFrame()
        compose.onNodeWithText("Clicked 1").assertExists()
    }

    @Test
    fun accentFollowsThePresetAndTheCustomColourOnlyForCustom() {
        // The ARGB value is held as a Long and compared through toInt(), because resolveAccent
        // returns an Int.
        val custom = 0xFF2196F3L
        // A named preset ignores the custom colour.
        assertEquals(0xFFF5A524L.toInt(), CacheStore.resolveAccent(custom, "GOLD"))
        assertEquals(custom.toInt(), CacheStore.resolveAccent(custom, "CUSTOM"))
        // An unknown or missing preset name falls back to gold.
        assertEquals(0xFFF5A524L.toInt(), CacheStore.resolveAccent(custom, "NEON"))
        assertEquals(0xFFF5A524L.toInt(), CacheStore.resolveAccent(custom, null))

        // Applying the colour sets the shared AppColors.accent that composables read.
        CacheStore.applyAccent(CacheStore.resolveAccent(custom, "CUSTOM"))
        assertEquals(Color(0xFF2196F3), AppColors.accent)
        assertEquals(Color(0xFF2196F3), CacheStore.presetColor(custom, "CUSTOM"))
    }

    @Test
    fun switchingOverlayShowsTheTargetProfile() {
        compose.setContent {
            container {
                // Only the overlay label and the target profile's name, "Kids", are checked.
                AppComposables.renderTabRow(Switching(ActionConfig(2, "Kids", "", true, false, 1), 1, 3))
            }
        }
        compose.mainClock.advanceTimeByFrame()
        compose.onNodeWithText("Switching…").assertExists()
        compose.onNodeWithText("Kids").assertExists()
    }
}
