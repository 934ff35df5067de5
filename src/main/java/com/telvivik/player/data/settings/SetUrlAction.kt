/*
 * Puts the given url under the home wallpaper key as a preferences edit transform, replacing any
 * value stored there before.
 */
package com.telvivik.player.data.settings

import androidx.datastore.preferences.core.MutablePreferences

class setUrlAction(
    private val url: String?,
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(prefs: MutablePreferences) {
        // A null url clears the stored wallpaper.
        if (url == null) prefs.remove(SettingsKeys2.getHomeWallpaper()) else prefs[SettingsKeys2.getHomeWallpaper()] = url
    }
}
