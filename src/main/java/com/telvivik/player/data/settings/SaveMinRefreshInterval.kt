/*
 * Stores the given minute count under the key from SettingsKeys2.getRecPadStart, overwriting any
 * earlier value.
 */
package com.telvivik.player.data.settings

import androidx.datastore.preferences.core.MutablePreferences

/** Persists a minute value under [recPadStart]. */
internal class SaveMinRefreshInterval(private val min: Int) {
    suspend operator fun invoke(prefs: MutablePreferences) {
        prefs[SettingsKeys2.getRecPadStart()] = min
    }
}
