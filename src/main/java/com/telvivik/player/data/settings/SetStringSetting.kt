/*
 * Stores value verbatim, blank or untrimmed included, under the getFocusAnimStrength key in prefs.
 */
package com.telvivik.player.data.settings

import androidx.datastore.preferences.core.MutablePreferences

    fun setStringSetting(
        prefs: MutablePreferences,
        value: String,
    ) {
        prefs[SettingsKeys2.getFocusAnimStrength()] = value
    }
