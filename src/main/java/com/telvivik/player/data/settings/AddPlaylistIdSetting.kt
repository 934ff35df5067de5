/*
 * Appends a playlist id to a comma-separated, duplicate-free id list kept in preferences.
 */
package com.telvivik.player.data.settings

import androidx.datastore.preferences.core.MutablePreferences
import com.telvivik.player.data.settings.SettingsKeys2.getCatchupScanned as catchupScanned

suspend fun MutablePreferences.AddPlaylistIdSetting(playlistId: Long) {
    // Blank or non-numeric pieces are dropped, so "3,,x" gives {3}.
    val current = (this[catchupScanned()] ?: "").split(',').mapNotNull { it.trim().toLongOrNull() }.toSet()
    this[catchupScanned()] = (current + playlistId).joinToString(",")
}
