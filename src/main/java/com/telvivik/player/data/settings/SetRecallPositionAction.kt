/*
 * Writes the from name, the to name and the seconds value under three server switch keys in one
 * transform, so a single edit stores all three together.
 */
package com.telvivik.player.data.settings

import androidx.datastore.preferences.core.MutablePreferences

class setRecallPositionAction(
    private val fromName: String,
    private val toName: String,
    private val atSec: Long,
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(prefs: MutablePreferences) {
        prefs[SettingsKeys2.getServerSwitchFrom()] = fromName
        prefs[SettingsKeys2.getServerSwitchTo()] = toName
        prefs[SettingsKeys2.getServerSwitchAt()] = atSec
    }
}
