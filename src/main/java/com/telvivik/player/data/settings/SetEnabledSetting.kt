/*
 * Stores the given flag under the getResumeLast key, replacing any earlier value.
 */
package com.telvivik.player.data.settings

import androidx.datastore.preferences.core.MutablePreferences
import com.telvivik.player.data.settings.SettingsKeys2.getResumeLast as resumeLast

suspend fun MutablePreferences.SetEnabledSetting(enabled: Boolean) { this[resumeLast()] = enabled }
