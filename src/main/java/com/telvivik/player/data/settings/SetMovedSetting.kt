/*
 * Records the moved flag under the getServerMovedForVpn key, overwriting whatever was stored
 * before.
 */
package com.telvivik.player.data.settings

import androidx.datastore.preferences.core.MutablePreferences
import com.telvivik.player.data.settings.SettingsKeys2.getServerMovedForVpn as serverMovedForVpn

suspend fun MutablePreferences.SetMovedSetting(moved: Boolean) { this[serverMovedForVpn()] = moved }
