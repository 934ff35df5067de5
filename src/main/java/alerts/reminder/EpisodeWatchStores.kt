/*
 * Declares a Preferences DataStore on Context for the "telvivik_new_episodes" file; a corrupt file
 * is replaced by empty preferences instead of failing reads.
 */
package alerts.reminder

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.preferencesDataStore

internal val Context.episodeWatchStore: DataStore<Preferences> by preferencesDataStore(
    "telvivik_new_episodes",
    corruptionHandler = ReplaceFileCorruptionHandler { emptyPreferences() },
)
