/*
 * Declares the Preferences DataStore named telvivik_ui_state, which UiSettingsStore reaches
 * through Context.uiStateStore.
 */
package com.telvivik.player.data.settings

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.preferencesDataStore

val Context.uiStateStore: DataStore<Preferences> by preferencesDataStore(
    name = "telvivik_ui_state",
    corruptionHandler = ReplaceFileCorruptionHandler { emptyPreferences() },
)
