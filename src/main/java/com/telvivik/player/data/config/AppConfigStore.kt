/*
 * Gives the app one preferences store for its config, shared through Context; a corrupt file is
 * replaced with empty preferences.
 */
package com.telvivik.player.data.config

import android.content.Context
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.preferencesDataStore

internal val Context.appConfigStore
    by preferencesDataStore(
    name = "telvivik_app_config",
    corruptionHandler = ReplaceFileCorruptionHandler { emptyPreferences() }
)
