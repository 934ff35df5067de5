/*
 * Stores hours as given, without range checks, under the getEpgHours key.
 */
package com.telvivik.player.data.settings

import androidx.datastore.preferences.core.MutablePreferences

    fun setHoursSetting(
        prefs: MutablePreferences,
        hours: Int,
    ) {
        prefs[SettingsKeys2.getEpgHours()] = hours
    }
