/*
 * Stores days as given, zero or negative included, under the getDownloadKeepDays key.
 */
package com.telvivik.player.data.settings

import androidx.datastore.preferences.core.MutablePreferences

    fun setDaysSetting(
        prefs: MutablePreferences,
        days: Int,
    ) {
        prefs[SettingsKeys2.getDownloadKeepDays()] = days
    }
