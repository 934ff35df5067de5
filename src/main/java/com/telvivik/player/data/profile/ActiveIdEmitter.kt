/*
 * Adapts a Preferences collector into one that emits the active profile id, using 1 when the key
 * is absent.
 */
package com.telvivik.player.data.profile

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class ActiveIdEmitter(private val collector: FlowCollector<Long>) :
    FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        collector.emit(value[ProfileKeys.getActiveProfileIdKey()] ?: 1L)
    }
}
