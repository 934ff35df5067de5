/*
 * Writes the JSON text unchanged under the getServerProbes key, without parsing or validating it.
 */
package com.telvivik.player.data.settings

import androidx.datastore.preferences.core.MutablePreferences
import com.telvivik.player.data.settings.SettingsKeys2.getServerProbes as serverProbes

suspend fun MutablePreferences.SetJsonSetting(json: String) { this[serverProbes()] = json }
