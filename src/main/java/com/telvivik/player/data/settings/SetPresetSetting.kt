/*
 * Writes the preset string as given under the getThemePreset key, with no check on its value.
 */
package com.telvivik.player.data.settings

import androidx.datastore.preferences.core.MutablePreferences
import com.telvivik.player.data.settings.SettingsKeys2.getThemePreset as themePreset

suspend fun MutablePreferences.SetPresetSetting(preset: String) { this[themePreset()] = preset }
