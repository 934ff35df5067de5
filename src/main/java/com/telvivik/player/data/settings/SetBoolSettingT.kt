/*
 * Writes the given flag into these preferences under the getNetReconnectDrop key.
 */
package com.telvivik.player.data.settings

import androidx.datastore.preferences.core.MutablePreferences

suspend fun MutablePreferences.setBoolSettingT(enabled: Boolean) { this[SettingsKeys2.getNetReconnectDrop()] = enabled }
