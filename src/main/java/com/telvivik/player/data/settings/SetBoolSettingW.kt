/*
 * Writes the given flag into these preferences under the getOnboarded key.
 */
package com.telvivik.player.data.settings

import androidx.datastore.preferences.core.MutablePreferences

suspend fun MutablePreferences.setBoolSettingW(value: Boolean) {
        this[SettingsKeys2.getOnboarded()] = value
    }
