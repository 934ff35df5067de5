package com.telvivik.player.data.settings

import androidx.datastore.preferences.core.MutablePreferences

/** Persists a minute value under [recPadEnd]. */
internal class SaveMinValue(private val min: Int) {
    suspend operator fun invoke(prefs: MutablePreferences) {
        // Stored under the end-padding key despite the class name.
        prefs[SettingsKeys2.getRecPadEnd()] = min
    }
}
