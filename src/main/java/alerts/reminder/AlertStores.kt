/*
 * Declares the alerts preferences store and a composable that returns a permission-request action.
 * A corrupt file is replaced by empty preferences instead of failing. The action launches in the
 * composition's scope and asks the settings view model to request the notification permission.
 */
package alerts.reminder

import android.content.Context
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.preferencesDataStore
import androidx.lifecycle.viewmodel.compose.viewModel
import kotlinx.coroutines.launch
import reminder.AlertsViewModel as SettingKeys

internal val Context.alertPrefsStore: DataStore<Preferences> by preferencesDataStore(
    "telvivik_alerts",
    corruptionHandler = ReplaceFileCorruptionHandler { emptyPreferences() },
)

/** Returns an action that asks for the notification permission when the settings call for it. */
@Composable
internal fun rememberAlertsViewModel(): () -> Unit {
    val scope = rememberCoroutineScope()
    val settings: SettingKeys = viewModel()
    // The result callback is empty, so this code does not react to whether the permission was
    // granted.
    val permissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) {}
    // Keyed on settings and launcher, so recompositions reuse the same lambda until either
    // changes.
    return remember<() -> Unit>(settings, permissionLauncher) {
        { scope.launch { settings.requestNotificationPermission(permissionLauncher) } }
    }
}
