/*
 * Writes the held id into the active-playlist preference when invoked on a MutablePreferences
 * instance.
 */
package com.telvivik.player.data.settings

import androidx.datastore.preferences.core.MutablePreferences

class SaveIdSetting(private val id: Long) : suspend (MutablePreferences) -> Unit {
    override suspend operator fun invoke(prefs: MutablePreferences) {
        prefs[SettingsKeys2.ACTIVE_PLAYLIST] = id
    }
}
