/*
 * Forwards each Preferences value as the ask-who-is-watching flag, emitting true when the key is
 * unset.
 */
package com.telvivik.player.data.profile

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class AskWhoIsWatchingFlow(private val collector: FlowCollector<Boolean>) :
    FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        collector.emit(value[ProfileKeys.getAskWhoIsWatchingKey()] ?: true)
    }
}
