/*
 * Writes the given flag into these preferences under the getParentalEnabled key.
 */
package com.telvivik.player.data.settings

import androidx.datastore.preferences.core.MutablePreferences

suspend fun MutablePreferences.setBoolSettingX(enabled: Boolean) { this[SettingsKeys2.getParentalEnabled()] = enabled }
