/*
 * Stores enabled in prefs under the getAutoplayNext key, replacing any earlier value.
 */
package com.telvivik.player.data.settings

import androidx.datastore.preferences.core.MutablePreferences

    fun setEnabledFlag(
        prefs: MutablePreferences,
        enabled: Boolean,
    ) {
        prefs[SettingsKeys2.getAutoplayNext()] = enabled
    }
