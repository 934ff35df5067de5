/*
 * Saves the on flag under the getSmoothScrolling key, replacing any previous value.
 */
package com.telvivik.player.data.settings

import androidx.datastore.preferences.core.MutablePreferences
import com.telvivik.player.data.settings.SettingsKeys2.getSmoothScrolling as smoothScrolling

suspend fun MutablePreferences.SetOnSetting(on: Boolean) { this[smoothScrolling()] = on }
