/*
 * Stores gb unchanged under getDownloadMinFreeGb; run makes the assignment an expression body.
 */
package com.telvivik.player.data.settings

import androidx.datastore.preferences.core.MutablePreferences

    fun setGigabytesSetting(
        prefs: MutablePreferences,
        gb: Int,
    ): Unit = run { prefs[SettingsKeys2.getDownloadMinFreeGb()] = gb }
