/*
 * Wraps one Boolean as a suspend transform of MutablePreferences, the shape DataStore's edit
 * accepts.
 */
package com.telvivik.player.data.announcement

import androidx.datastore.preferences.core.MutablePreferences

/** Записывает флаг startup в prefs. */
private class SetDismissedFlagAction(private val value: Boolean) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(prefs: MutablePreferences) {
        // Overwrites any earlier value; false is stored too, not removed.
        prefs[AnnouncementPrefKeys.startup] = value
    }
}
