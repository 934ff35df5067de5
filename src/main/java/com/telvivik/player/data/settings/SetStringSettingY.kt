/*
 * Passing null deletes the parental PIN entry entirely. Any other string is stored under that key
 * exactly as given.
 */
package com.telvivik.player.data.settings

import androidx.datastore.preferences.core.MutablePreferences

suspend fun MutablePreferences.setStringSettingY(hash: String?) {
        if (hash == null) remove(SettingsKeys2.getParentalPin()) else this[SettingsKeys2.getParentalPin()] = hash
    }
