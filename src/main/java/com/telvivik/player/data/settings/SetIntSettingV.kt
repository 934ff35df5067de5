/*
 * Stores the millisecond value as given, unchecked, under the getNetRetryDelay key.
 */
package com.telvivik.player.data.settings

import androidx.datastore.preferences.core.MutablePreferences

suspend fun MutablePreferences.setIntSettingV(ms: Int) { this[SettingsKeys2.getNetRetryDelay()] = ms }
