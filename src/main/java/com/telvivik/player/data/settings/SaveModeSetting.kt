/*
 * Writes the aspect ratio's enum name under the aspect key, the string SettingsCollector parses
 * back with valueOf.
 */
package com.telvivik.player.data.settings

import androidx.datastore.preferences.core.MutablePreferences
import app.data.model.AspectRatio

class SaveModeSetting(private val mode: AspectRatio) : suspend (MutablePreferences) -> Unit {
    override suspend operator fun invoke(prefs: MutablePreferences) {
        prefs[SettingsKeys2.ASPECT] = mode.name
    }
}
