/*
 * Wraps one Boolean as a suspend transform of MutablePreferences, the shape DataStore's edit
 * accepts.
 */
package com.telvivik.player.data.announcement

import androidx.datastore.preferences.core.MutablePreferences

/** Записывает флаг reminders в prefs. */
private class SetShownFlagAction(private val value: Boolean) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(prefs: MutablePreferences) {
        // Overwrites any earlier value; false is stored too, not removed.
        prefs[AnnouncementPrefKeys.reminders] = value
    }
}
