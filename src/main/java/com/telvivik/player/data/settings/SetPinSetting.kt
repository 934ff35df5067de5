/*
 * Saves the PIN under the getServerVpnPin key, or deletes that key when the PIN is null.
 */
package com.telvivik.player.data.settings

import androidx.datastore.preferences.core.MutablePreferences
import com.telvivik.player.data.settings.SettingsKeys2.getServerVpnPin as serverVpnPin

suspend fun MutablePreferences.SetPinSetting(pin: String?) { if (pin == null) remove(serverVpnPin()) else this[serverVpnPin()] = pin }
