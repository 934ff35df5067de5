/*
 * Stores the given id under the active-profile key within a DataStore preferences edit.
 */
package com.telvivik.player.data.profile

import androidx.datastore.preferences.core.MutablePreferences

private class SetActiveProfileIdBlock(private val id: Long) {
    suspend operator fun invoke(prefs: MutablePreferences) { prefs[ProfileKeys.getActiveProfileIdKey()] = id }

}
