package com.telvivik.player.data.settings

import android.content.Context
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.preferencesDataStore

/**
 * DataStore holding the app settings.
 */
val Context.dataStore by
    preferencesDataStore(
        name = "telvivik_settings",
        corruptionHandler = ReplaceFileCorruptionHandler { emptyPreferences() },
    )
