/*
 * Saves the URL under the getServerBeforeVpn key, or removes that key entirely when the URL is
 * null.
 */
package com.telvivik.player.data.settings

import androidx.datastore.preferences.core.MutablePreferences
import com.telvivik.player.data.settings.SettingsKeys2.getServerBeforeVpn as serverBeforeVpn

suspend fun MutablePreferences.SetUrlSetting2(url: String?) { if (url == null) remove(serverBeforeVpn()) else this[serverBeforeVpn()] = url }
