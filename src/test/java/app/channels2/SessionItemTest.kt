/*
 * Renders an airing programme row and an upcoming one inside the app's container in a Robolectric
 * Compose test, and checks their titles, the formatted time range and the live mark. The Compose
 * clock is frozen and the default time zone is set to UTC before each test, so the times render
 * the same on every machine. The previous zone is captured when the test instance is built and
 * restored after each test.
 */
package app.channels2

import android.app.Application
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import app.channels.container
import app.data.model.ChannelInfo
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SessionItemTest {
    @get:Rule
    val compose = createComposeRule()

    /**
     * Read when the instance is built, before manualClock changes the default, so restoreZone can
     * put back the JVM-wide zone for later tests.
     */
    private val zone = TimeZone.getDefault()

    @After
    fun restoreZone() = TimeZone.setDefault(zone)

    @Before
    fun manualClock() {
        Snapshot.sendApplyNotifications()
        // With auto-advance off, frames run only when the test calls advanceTimeByFrame.
        compose.mainClock.autoAdvance = false
        // In UTC, 1_700_001_800 is 1800 s after the start, so the news slot renders as 22:13 to
        // 22:43.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
    }

    @Test
    fun programmeRowShowsTimesTitleAndLiveMarkOnlyWhileAiring() {
        // 1700000000 s is 22:13 UTC.
        val news = ChannelInfo("42", 1_700_000_000L, 1_700_001_800L, "Evening News", null)
        val film = ChannelInfo("42", 1_700_001_800L, 1_700_009_000L, "Late Film", null)
        compose.setContent {
            container {
                Column {
                    // currentTime 1_700_000_600 is 600 s after the news starts and before it ends,
                    // so it falls inside the first row's slot.
                    ChannelDetailsScreens.SessionItem(news, isLive = true, isSelected = true, isCurrentItem = true, isReminderItem = false, currentTime = 1_700_000_600L)
                    ChannelDetailsScreens.SessionItem(film, isLive = false, isSelected = false, isCurrentItem = false, isReminderItem = true, currentTime = 1_700_000_600L)
                }
            }
        }
        // One frame composes the rows before any node is looked up.
        compose.mainClock.advanceTimeByFrame()
        compose.onNodeWithText("Evening News").assertExists()
        compose.onNodeWithText("22:13\u201322:43").assertExists()
        compose.onNodeWithText("Late Film").assertExists()
        // Only the airing programme carries the mark (onNodeWithText fails on two matches).
        compose.onNodeWithText("Live").assertExists()
    }
}
