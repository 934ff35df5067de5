/*
 * Writes the given flag into these preferences under the getNetAutoRetry key.
 */
package com.telvivik.player.data.settings

import androidx.datastore.preferences.core.MutablePreferences

suspend fun MutablePreferences.setBoolSettingH(enabled: Boolean) { this[SettingsKeys2.getNetAutoRetry()] = enabled }
