package com.telvivik.player.data.settings

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

/** null ou vide = effacement de la clé (comme [setUrlSetting]). */
    fun setValueIfPresent(
        prefs: MutablePreferences,
        value: String?,
        key: Preferences.Key<String>,
    ) {
        // Unlike setUrlSetting, the value is stored untrimmed, while blank input still removes the
        // key.
        if (value.isNullOrBlank()) prefs.remove(key) else prefs[key] = value
    }
