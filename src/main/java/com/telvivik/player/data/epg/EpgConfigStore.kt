/*
 * Declares one Preferences DataStore, shared across Context receivers, holding EPG configuration.
 */
package com.telvivik.player.data.epg

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.preferencesDataStore

/**
 * On corruption the file is replaced with empty preferences rather than failing reads.
 */
val Context.epgConfigStore: DataStore<Preferences> by preferencesDataStore(
    name = "telvivik_epg_config",
    corruptionHandler = ReplaceFileCorruptionHandler { emptyPreferences() },
)
