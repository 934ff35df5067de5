package com.telvivik.player.data.weather

import android.content.Context
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.preferencesDataStore

// A corrupt store file is replaced with empty preferences.
val Context.weatherStore by preferencesDataStore(
    name = "telvivik_weather",
    corruptionHandler = ReplaceFileCorruptionHandler { emptyPreferences() },
)
