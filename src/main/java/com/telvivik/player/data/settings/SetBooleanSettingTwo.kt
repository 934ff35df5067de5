/*
 * Stores enabled in prefs under the getHwDecoding key, replacing any earlier value.
 */
package com.telvivik.player.data.settings

import androidx.datastore.preferences.core.MutablePreferences

    fun setBooleanSettingTwo(
        prefs: MutablePreferences,
        enabled: Boolean,
    ) {
        prefs[SettingsKeys2.getHwDecoding()] = enabled
    }
