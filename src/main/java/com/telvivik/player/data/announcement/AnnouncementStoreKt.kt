/*
 * Exposes one Preferences DataStore on any Context; a corrupted file is read as empty preferences
 * instead of failing.
 */
package com.telvivik.player.data.announcement

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.preferencesDataStore

// --- DataStore -------------------------------------------------------------

private const val ANNOUNCE_PREFS = "telvivik_announcements"

/**
 * The delegate holds a single instance per process, so every Context shares this store.
 */
val Context.announcementStore: DataStore<Preferences> by preferencesDataStore(
    name = ANNOUNCE_PREFS,
    corruptionHandler = ReplaceFileCorruptionHandler { emptyPreferences() },
)
