/*
 * Stores enabled under getDownloadWifiOnly; run lets the assignment serve as the expression body.
 */
package com.telvivik.player.data.settings

import androidx.datastore.preferences.core.MutablePreferences

    fun setEnabledFlagOther(
        prefs: MutablePreferences,
        enabled: Boolean,
    ): Unit = run { prefs[SettingsKeys2.getDownloadWifiOnly()] = enabled }
