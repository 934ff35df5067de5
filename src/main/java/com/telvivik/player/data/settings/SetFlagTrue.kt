/*
 * Sets the getHideContentOpened key from SettingsKeys to true, never false.
 */
package com.telvivik.player.data.settings

import androidx.datastore.preferences.core.MutablePreferences

    fun setFlagTrue(prefs: MutablePreferences) {
        prefs[SettingsKeys.getHideContentOpened()] = true
    }
