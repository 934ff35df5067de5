/*
 * Declares the shared preferences DataStore, by file name, that RecentSearchesStore reads and
 * edits.
 */
package com.telvivik.player.data.local

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

val Context.recentSearchesStore: DataStore<Preferences> by preferencesDataStore(
    name = "telvivik_recent_searches",
)
