/*
 * Stores epochSec as given, with no unit conversion, under the getCatalogRelabelAt key.
 */
package com.telvivik.player.data.settings

import androidx.datastore.preferences.core.MutablePreferences

    fun setEpochSecSetting(
        prefs: MutablePreferences,
        epochSec: Long,
    ) {
        prefs[SettingsKeys2.getCatalogRelabelAt()] = epochSec
    }
