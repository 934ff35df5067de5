/*
 * Writes one Boolean into the preferences being edited, replacing any previous value for that key.
 */
package com.telvivik.player.data.settings

import androidx.datastore.preferences.core.MutablePreferences

/** Persists the reduce-animations flag. */
class SaveOnSetting(private val on: Boolean) {
    suspend operator fun invoke(prefs: MutablePreferences) { prefs[SettingsKeys2.getReduceAnimations()] = on }
}
