/*
 * Gives each Context one shared Preferences DataStore, in a file named telvivik_renew_reminder,
 * for renewal-reminder state.
 */
package com.telvivik.player.data.renew

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.preferencesDataStore

/**
 * A corrupted file is replaced with empty preferences instead of failing reads.
 */
val Context.renewStore: DataStore<Preferences> by preferencesDataStore(
    name = "telvivik_renew_reminder",
    corruptionHandler = ReplaceFileCorruptionHandler { emptyPreferences() }
)
