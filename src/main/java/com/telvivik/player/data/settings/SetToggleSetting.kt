/*
 * Stores the given flag under the getShowCw key, replacing any earlier value.
 */
package com.telvivik.player.data.settings

import androidx.datastore.preferences.core.MutablePreferences
import com.telvivik.player.data.settings.SettingsKeys2.getShowCw as showCw

suspend fun MutablePreferences.SetToggleSetting(enabled: Boolean) { this[showCw()] = enabled }
