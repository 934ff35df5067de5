/*
 * Checks that the app theme and its resources behave as the code expects. channelBadgeText is
 * composed inside ProvideAppTheme and its text is looked up. String and plural resources are read
 * through the literal ids the code uses.
 */
package app.ui.theme

import android.app.Application
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import app.data.model.Channel
import app.ui2.ProvideAppTheme
import app.ui2.channelBadgeText
import com.telvivik.player.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ThemeResourcesTest {
    @get:Rule
    val compose = createComposeRule()

    /**
     * Only the name varies; it is passed in two positions of the Channel constructor.
     */
    private fun channel(name: String) = Channel(
        "1", 1L, null, name, null, "http://localhost/1.ts", null, null, null,
        false, false, 0L, name, null, 0,
    )

    @Test
    fun badgeShowsFirstTwoWordsUpperCasedAndCutToTenInTheAppTheme() {
        compose.setContent {
            ProvideAppTheme {
                // channelBadgeText returns a composable, invoked here at once.
                channelBadgeText(channel("  sport   one extra"))()
                channelBadgeText(channel("international news"))()
            }
        }
        // "  sport   one extra" keeps its first two words after leading spaces and runs of spaces
        // are dropped. "international news" upper-cased exceeds ten characters and is cut to
        // "INTERNATIO".
        compose.onNodeWithText("SPORT ONE").assertExists()
        compose.onNodeWithText("INTERNATIO").assertExists()
    }

    @Test
    fun numericIdsInTheCodeResolveToTheirStringsAndPlurals() {
        val res = RuntimeEnvironment.getApplication().resources
        // Literal ids must equal the generated R values; one is pinned against
        // R.string.relay_connected_to. The plural is asked with counts 1 and 5 to reach both
        // forms, the count also filling the text.
        assertEquals("Back", res.getString(2131691154))
        assertEquals(2131690968, R.string.relay_connected_to)
        assertEquals("Relay connected to relay.local", res.getString(2131690968, "relay.local"))
        assertEquals("1 day of catch-up", res.getQuantityString(2131623941, 1, 1))
        assertEquals("5 days of catch-up", res.getQuantityString(2131623941, 5, 5))
    }
}
