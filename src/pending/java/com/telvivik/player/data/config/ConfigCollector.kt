package com.telvivik.player.data.config

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.decodeFromString

/** Maps stored preferences to the saved renew block, falling back to the defaults when it is missing or
 *  can't be decoded. */
class ConfigCollector(private val downstream: FlowCollector<RenewConfig>, private val repo: AppConfigRepository) : FlowCollector<Preferences> {
        override suspend fun emit(value: Preferences) {
            val blob = value[renewKey]
            // A missing key gives null and malformed JSON throws inside runCatching; both fall
            // back to a default RenewConfig.
            val cfg = runCatching { blob?.let { json.decodeFromString<RenewConfig>(it) } }.getOrNull() ?: RenewConfig()
            downstream.emit(cfg)
        }
    }
