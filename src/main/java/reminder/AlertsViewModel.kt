package reminder

import alerts.reminder.AlertStore
import alerts.reminder.ReminderSettings
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The alerts the app shows in its own UI and whether alerts are switched on; the screen asks for
 * the notification permission only while they are (alerts.reminder.requestNotificationPermission).
 */
class AlertsViewModel(
    val alertStore: AlertStore,
    val reminderSettings: ReminderSettings,
) : ViewModel() {
    /** New-episode alerts are on until the user switches them off. */
    val notificationsEnabled: Flow<Boolean> = reminderSettings.newEpisodeAlertsFlow.map { it ?: true }
}
