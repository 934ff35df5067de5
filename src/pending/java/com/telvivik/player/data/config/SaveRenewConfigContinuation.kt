package com.telvivik.player.data.config

import androidx.datastore.preferences.core.MutablePreferences
import kotlinx.serialization.encodeToString

/** Stores the renew block as JSON in the preferences. */
private fun MutablePreferences.saveRenewConfig(r: RenewConfig) {
        // Replaces any earlier blob; ConfigCollector decodes it back.
        this[renewKey] = json.encodeToString(r)
    }
