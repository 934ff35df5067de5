/*
 * Writes the given flag into these preferences under the getNetDisablePrefetch key.
 */
package com.telvivik.player.data.settings

import androidx.datastore.preferences.core.MutablePreferences

suspend fun MutablePreferences.setBoolSettingI(enabled: Boolean) { this[SettingsKeys2.getNetDisablePrefetch()] = enabled }
