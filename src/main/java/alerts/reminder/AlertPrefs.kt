package alerts.reminder

// The "telvivik_alerts" DataStore that ReminderSettings reads. Its declaration in AlertStores.kt
// waits in src/pending with that file's composable (it needs the alerts view model); when
// AlertStores.kt comes into the build, this file goes.

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.preferencesDataStore

internal val Context.alertPrefsStore: DataStore<Preferences> by preferencesDataStore(
    "telvivik_alerts",
    corruptionHandler = ReplaceFileCorruptionHandler { emptyPreferences() },
)
