/*
 * Checks that the new-episode alert switch reads on while it is unset and off once false is
 * stored, through AlertsViewModel's notificationsEnabled flow over ReminderSettings. The key is
 * removed before the test and after it, because the preference store outlives a single test.
 */
package reminder

import alerts.reminder.AlertStore
import alerts.reminder.ReminderSettings
import android.app.Application
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AlertsViewModelTest {
    private val context = RuntimeEnvironment.getApplication()
    private val settings = ReminderSettings(context)

    // The alert prefs store outlives the test; other tests expect the switch unset.
    @After fun unset() = runBlocking { settings.editPreferences { it.remove(settings.newEpisodeAlertsKey) } }

    // Alerts are on until switched off in the alert settings; the permission request follows them.
    @Test
    fun alertsAreOnUntilSwitchedOff() = runBlocking {
        // Starts unset, whatever an earlier test left in the store.
        settings.editPreferences { it.remove(settings.newEpisodeAlertsKey) }
        val viewModel = AlertsViewModel(AlertStore(), settings)
        // An unset key reads as on.
        assertTrue(viewModel.notificationsEnabled.first())

        settings.editPreferences { it[settings.newEpisodeAlertsKey] = false }
        // The same view model sees the change, so the flow reads the store instead of a value
        // fixed at construction.
        assertFalse(viewModel.notificationsEnabled.first())
    }
}
