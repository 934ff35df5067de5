/*
 * Writes the captured flag under the hero crossfade key, in the transform shape a Preferences
 * DataStore edit takes.
 */
package com.telvivik.player.data.settings

import androidx.datastore.preferences.core.MutablePreferences

class setHeroCrossfadeAction(
    private val on: Boolean,
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(prefs: MutablePreferences) {
        prefs[SettingsKeys2.getHeroCrossfade()] = on
    }
}
