package com.telvivik.player.data.settings

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.stringPreferencesKey

/**
 * Supprime toutes les clés préfixées par le profil donné.
 */
    fun profileKeyEmitter(
        prefs: MutablePreferences,
        profileId: Long,
    ) {
        // Only names listed in perProfileKeys are removed, each under this profile's prefix.
        // Absent keys are ignored, so repeating the call changes nothing.
        for (key in SettingsKeys.getPerProfile()) {
            prefs.remove(stringPreferencesKey(prefixedId(profileId, key)))
        }
    }
