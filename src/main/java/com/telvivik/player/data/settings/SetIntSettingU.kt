/*
 * Stores the count as given, with no range check, under getNetRetryCount.
 */
package com.telvivik.player.data.settings

import androidx.datastore.preferences.core.MutablePreferences

suspend fun MutablePreferences.setIntSettingU(count: Int) { this[SettingsKeys2.getNetRetryCount()] = count }
