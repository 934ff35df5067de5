/*
 * Stores argb as a Long in prefs under the getCustomAccent key.
 */
package com.telvivik.player.data.settings

import androidx.datastore.preferences.core.MutablePreferences

    fun setColorSetting(
        prefs: MutablePreferences,
        argb: Long,
    ) {
        prefs[SettingsKeys2.getCustomAccent()] = argb
    }
