package alerts.reminder

import android.Manifest
import androidx.activity.result.ActivityResultLauncher
import kotlinx.coroutines.flow.first
import reminder.AlertsViewModel as SettingKeys

/**
 * Requests `POST_NOTIFICATIONS` when notifications are enabled in the settings.
 * Launch failures are ignored.
 */
internal suspend fun SettingKeys.requestNotificationPermission(
    permissionCallback: ActivityResultLauncher<String>,
) {
    // Nothing is requested while notifications are switched off in settings.
    if (!notificationsEnabled.first()) return
    // Launch can throw if the launcher is unregistered; that is ignored.
    runCatching { permissionCallback.launch(Manifest.permission.POST_NOTIFICATIONS) }
}
