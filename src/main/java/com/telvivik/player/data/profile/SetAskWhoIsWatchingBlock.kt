/*
 * Stores the given flag under the ask-who-is-watching key within a DataStore preferences edit.
 */
package com.telvivik.player.data.profile

import androidx.datastore.preferences.core.MutablePreferences

private class SetAskWhoIsWatchingBlock(private val on: Boolean) {
    suspend operator fun invoke(prefs: MutablePreferences) { prefs[ProfileKeys.getAskWhoIsWatchingKey()] = on }

}
