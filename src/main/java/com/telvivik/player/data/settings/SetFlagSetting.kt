/*
 * Writes the given flag under the getShowLogos key, overwriting the previous value.
 */
package com.telvivik.player.data.settings

import androidx.datastore.preferences.core.MutablePreferences
import com.telvivik.player.data.settings.SettingsKeys2.getShowLogos as showLogos

suspend fun MutablePreferences.SetFlagSetting(enabled: Boolean) { this[showLogos()] = enabled }
