package com.telvivik.player.data.settings

import androidx.datastore.preferences.core.MutablePreferences
import model.Category

/**
 * Copies every field of the Category into its own key in one edit, so all eight values land
 * together or not at all.
 */
class syncPrefsAction(
    private val prefs: Category,
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(mutablePrefs: MutablePreferences) {
        mutablePrefs[SettingsKeys.hsEnabled] = prefs.enabled
        mutablePrefs[SettingsKeys.hsCw] = prefs.cw
        mutablePrefs[SettingsKeys.hsMovies] = prefs.movies
        mutablePrefs[SettingsKeys.hsSeries] = prefs.series
        mutablePrefs[SettingsKeys.hsFavorites] = prefs.favorites
        mutablePrefs[SettingsKeys.hsRecents] = prefs.recents
        mutablePrefs[SettingsKeys.hsDvr] = prefs.dvr
        // This key is separate from the standalone hideLocked setting.
        mutablePrefs[SettingsKeys.hsHideLocked] = prefs.hideLocked
    }
}
