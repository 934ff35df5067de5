package com.telvivik.player.data.profile

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.preferencesDataStore

/**
 * Preferences store named "telvivik_profiles", created once per process through a property
 * delegate.
 */
val Context.profilePrefsStore: DataStore<Preferences> by preferencesDataStore("telvivik_profiles", ReplaceFileCorruptionHandler { emptyPreferences() })
