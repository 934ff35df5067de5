package com.telvivik.player.data.announcement

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/**
 * Preferences DataStore для управляющих флагов баннеров.
 */
internal val Context.announcementPrefsStore: DataStore<Preferences>
    by preferencesDataStore(name = "telvivik_announcement_prefs")
