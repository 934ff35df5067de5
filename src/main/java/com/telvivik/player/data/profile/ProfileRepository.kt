/*
 * Exposes the active profile id and the ask-who-is-watching flag as flows read from the profile
 * preferences store, and writes them back with suspending edits.
 */
package com.telvivik.player.data.profile

import android.content.Context
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

class ProfileRepository(private val context: Context) {

    /**
     * Read errors fall back to profile 1, and distinctUntilChanged drops repeats so edits to other
     * preferences don't re-emit the same id.
     */
    val activeId: Flow<Long> =
        context.profilePrefsStore.data.map { prefs ->
            prefs[ProfileKeys.getActiveProfileIdKey()] ?: 1L
        }.catch { emit(1L) }.distinctUntilChanged()

    val askWhoIsWatching: Flow<Boolean> =
        context.profilePrefsStore.data.map { prefs ->
            prefs[ProfileKeys.getAskWhoIsWatchingKey()] ?: true
        }.catch { emit(true) }.distinctUntilChanged()

    /**
     * Unlike setAskWhoIsWatching, a failed write here reaches the caller.
     */
    suspend fun setActiveProfile(id: Long) {
        context.profilePrefsStore.edit { prefs -> prefs[ProfileKeys.getActiveProfileIdKey()] = id }
    }

    suspend fun setAskWhoIsWatching(value: Boolean) {
        // Write failures are ignored.
        runCatching {
            context.profilePrefsStore.edit { prefs -> prefs[ProfileKeys.getAskWhoIsWatchingKey()] = value }
        }
    }
}
