package com.telvivik.player.data.settings

import androidx.datastore.preferences.core.MutablePreferences

/** Persists whether media requests bypass the proxy. */
class SaveEnabledSetting(private val enabled: Boolean) {
    suspend operator fun invoke(prefs: MutablePreferences) {
        // True means media requests bypass the proxy.
        prefs[SettingsKeys2.getNetProxyExcludeMedia()] = enabled
    }
}
