/*
 * Wraps a preferences DataStore for reminder options: keys, read flows that treat IO errors as
 * empty preferences, and a write helper that the setting writer classes also call.
 */
package alerts.reminder

import android.content.Context
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.intPreferencesKey
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class ReminderSettings(
    private val context: Context
) {
    val leadKey = intPreferencesKey("reminder_lead_minutes")
    val newEpisodeAlertsKey = booleanPreferencesKey("new_episode_alerts")
    val notificationPermissionAskedKey = booleanPreferencesKey("notification_permission_asked")

    private val data: Flow<Preferences> = context.alertPrefsStore.data
        .catch { throwable ->
            if (throwable is IOException) {
                // An unreadable store looks empty, so lead minutes and the alerts flag read as
                // null.
                emit(emptyPreferences())
            } else {
                throw throwable
            }
        }

    val leadMinutesFlow: Flow<Int?> = data.map { prefs -> prefs[leadKey] }
    /**
     * An unset lead defaults to 5 minutes, while a stored 0 stays 0.
     */
    val reminderLeadMinutes: Flow<Int> = leadMinutesFlow.map { it ?: 5 }
    val newEpisodeAlertsFlow: Flow<Boolean?> = data.map { prefs -> prefs[newEpisodeAlertsKey] }

    suspend fun askNotificationPermissionOnce(): Boolean {
        val prefs = data.first()
        // Returns true only the first time, because the flag is set right after, so later calls
        // read true and return false.
        if (prefs[notificationPermissionAskedKey] == true) return false
        editPreferences { it[notificationPermissionAskedKey] = true }
        return true
    }

    suspend fun editPreferences(transform: (MutablePreferences) -> Unit) {
        try {
            context.alertPrefsStore.edit(transform)
        } catch (e: CancellationException) {
            // Rethrown so coroutine cancellation still propagates, while any other write failure
            // is dropped and the caller is not told.
            throw e
        } catch (e: Exception) {
            // Ignore preference write failures.
        }
    }
}
