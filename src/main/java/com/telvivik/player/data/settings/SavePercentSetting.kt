/*
 * Writes the given percentage unchanged into the watched-threshold key, which SettingsCollector
 * defaults to 95 when absent.
 */
package com.telvivik.player.data.settings

import androidx.datastore.preferences.core.MutablePreferences

class SavePercentSetting(private val pct: Int) : suspend (MutablePreferences) -> Unit {
    override suspend operator fun invoke(prefs: MutablePreferences) {
        prefs[SettingsKeys2.WATCHED_PCT] = pct
    }
}
