/*
 * Copies the eight fields of a Category2 value into eight matching preference keys in one
 * transform, so a single edit stores them together.
 */
package com.telvivik.player.data.settings

import androidx.datastore.preferences.core.MutablePreferences
import app.data.model.Category2

class syncPrefsAction(
    private val prefs: Category2,
) : suspend (MutablePreferences) -> Unit {
    /**
     * The parameter is named mutablePrefs because the constructor property already holds the name
     * prefs.
     */
    override suspend fun invoke(mutablePrefs: MutablePreferences) {
        mutablePrefs[SettingsKeys2.getHsEnabled()] = prefs.enabled
        mutablePrefs[SettingsKeys2.getHsCw()] = prefs.continueWatching
        mutablePrefs[SettingsKeys2.getHsMovies()] = prefs.movies
        // The model field tvShows goes to the series key, and recentlyAdded goes to the recents
        // key, so renaming either side must keep these pairings.
        mutablePrefs[SettingsKeys2.getHsSeries()] = prefs.tvShows
        mutablePrefs[SettingsKeys2.getHsFavorites()] = prefs.favorites
        mutablePrefs[SettingsKeys2.getHsRecents()] = prefs.recentlyAdded
        mutablePrefs[SettingsKeys2.getHsDvr()] = prefs.dvrRecordings
        mutablePrefs[SettingsKeys2.getHsHideLocked()] = prefs.hideLockedContent
    }
}
