/*
 * Turns each Preferences snapshot into one emitted string, read under the prefixedId key for
 * profileId and name.
 */
package com.telvivik.player.data.settings

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.FlowCollector

class EmitSettingKey(
    private val collector: FlowCollector<Any?>,
        private val profileId: Long,
        private val name: String,
) : FlowCollector<Preferences> {
    /**
     * An absent key emits null downstream.
     */
    override suspend fun emit(value: Preferences) { collector.emit(value[stringPreferencesKey(prefixedId(profileId, name))]) }

}
