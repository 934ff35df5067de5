/*
 * Gives every Context a Preferences DataStore stored in "official_hosts". A corrupt file is
 * replaced with empty preferences, so reads do not fail.
 */
package com.telvivik.player.data.playlist

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.preferencesDataStore

val Context.hostStore: DataStore<Preferences> by preferencesDataStore(
    name = "official_hosts",
    corruptionHandler = ReplaceFileCorruptionHandler { emptyPreferences() },
)
