package com.telvivik.player.data.settings

import androidx.datastore.preferences.core.MutablePreferences

/**
     * null ou vide = effacement de la clé ; sinon l'URL est stockée après `trim`.
     */
    fun setUrlSetting(
        prefs: MutablePreferences,
        url: String?,
    ) {
        // Whitespace-only input also clears the key, because isNullOrBlank treats it like null or
        // empty.
        if (url.isNullOrBlank()) {
            prefs.remove(SettingsKeys2.getNetDohUrl())
        } else {
            prefs[SettingsKeys2.getNetDohUrl()] = url.trim()
        }
    }
