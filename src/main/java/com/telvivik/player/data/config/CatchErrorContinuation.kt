/*
 * Emits empty preferences to the collector in place of the given error, which is otherwise
 * ignored.
 */
package com.telvivik.player.data.config

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<Preferences>.catchError(e: Throwable) {
        emit(emptyPreferences())
    }
