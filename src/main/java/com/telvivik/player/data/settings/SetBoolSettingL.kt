/*
 * Writes the given flag into these preferences under the getNetLowRam key.
 */
package com.telvivik.player.data.settings

import androidx.datastore.preferences.core.MutablePreferences

suspend fun MutablePreferences.setBoolSettingL(enabled: Boolean) { this[SettingsKeys2.getNetLowRam()] = enabled }
