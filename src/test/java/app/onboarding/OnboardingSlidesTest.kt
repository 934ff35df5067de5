package app.onboarding

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OnboardingSlidesTest {
    @get:Rule
    val compose = createAndroidComposeRule<ComponentActivity>()

    private var finished = 0

    private fun open() {
        compose.setContent { OnboardingSlides.OnboardingScreen { finished++ } }
        compose.waitForIdle()
    }

    @Test
    fun theTutorialOpensAtTheFirstSlideAndBackSkipsTheRest() {
        open()
        compose.onNodeWithText("Welcome to", substring = true).assertExists()
        assertEquals(0, finished)
        compose.runOnUiThread { compose.activity.onBackPressedDispatcher.onBackPressed() }
        compose.waitForIdle()
        assertEquals(1, finished)
    }
}
