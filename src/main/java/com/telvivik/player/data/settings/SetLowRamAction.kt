/*
 * Writes the captured flag under the low RAM key, in the transform shape a Preferences DataStore
 * edit takes.
 */
package com.telvivik.player.data.settings

import androidx.datastore.preferences.core.MutablePreferences

class setLowRamAction(
    private val enabled: Boolean,
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(prefs: MutablePreferences) {
        prefs[SettingsKeys2.getLowRam()] = enabled
    }
}
