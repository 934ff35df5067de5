package app.homescreen

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.preferencesDataStore

/** DataStore singleton — reused across callers. */
val Context.homeScreenStore: DataStore<Preferences> by preferencesDataStore(
    name = "telvivik_homescreen",
    corruptionHandler = ReplaceFileCorruptionHandler { emptyPreferences() }
)
