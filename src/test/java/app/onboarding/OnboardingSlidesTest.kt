/*
 * Hosts OnboardingSlides.OnboardingScreen in a bare ComponentActivity and drives it with back
 * presses and left/right arrow keys. A counter increments each time the finish callback fires.
 * Back finishes at once from the first slide. The arrows move one slide at a time, and Right on
 * the last slide finishes without leaving that slide.
 */
package app.onboarding

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performKeyInput
import androidx.compose.ui.test.pressKey
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OnboardingSlidesTest {
    @get:Rule
    val compose = createAndroidComposeRule<ComponentActivity>()

    /**
     * Counts calls to the screen's finish callback, so each assertion can check that it fired
     * exactly once or not at all.
     */
    private var finished = 0

    private fun open() {
        compose.setContent { OnboardingSlides.OnboardingScreen { finished++ } }
        compose.waitForIdle()
    }

    private fun press(key: Key) {
        // Keys are sent to the root node, so the screen has to handle them without any particular
        // node holding focus.
        compose.onRoot().performKeyInput { pressKey(key) }
        compose.waitForIdle()
    }

    @Test
    fun theTutorialOpensAtTheFirstSlideAndBackSkipsTheRest() {
        open()
        compose.onNodeWithText("Welcome to", substring = true).assertExists()
        assertEquals(0, finished)
        // The back press must go through the activity's dispatcher on the UI thread so that the
        // screen's registered back handler receives it.
        compose.runOnUiThread { compose.activity.onBackPressedDispatcher.onBackPressed() }
        compose.waitForIdle()
        assertEquals(1, finished)
    }

    @Test
    fun arrowsMoveThroughTheSlidesAndForwardOnTheLastFinishes() {
        open()
        compose.onNodeWithText("Welcome to", substring = true).assertExists()
        // Left on the first slide stays there.
        press(Key.DirectionLeft)
        compose.onNodeWithText("Welcome to", substring = true).assertExists()
        press(Key.DirectionRight)
        compose.onNodeWithText("Add your playlist").assertExists()
        compose.onNodeWithText("Welcome to", substring = true).assertDoesNotExist()
        press(Key.DirectionLeft)
        compose.onNodeWithText("Welcome to", substring = true).assertExists()
        // From the first slide, lastIndex presses reach the last slide. For example, with four
        // slides, three Right presses go from index 0 to index 3.
        repeat(OnboardingSlides.slides.lastIndex) { press(Key.DirectionRight) }
        compose.onNodeWithText("Make it yours").assertExists()
        assertEquals(0, finished)
        press(Key.DirectionRight)
        assertEquals(1, finished)
        // Finishing does not move past the last slide, so its text is still shown.
        compose.onNodeWithText("Make it yours").assertExists()
    }
}
