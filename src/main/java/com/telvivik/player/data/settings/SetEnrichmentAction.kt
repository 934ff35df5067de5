/*
 * Writes the captured flag under the enrichment key, in the transform shape a Preferences
 * DataStore edit takes.
 */
package com.telvivik.player.data.settings

import androidx.datastore.preferences.core.MutablePreferences

class setEnrichmentAction(
    private val enabled: Boolean,
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(prefs: MutablePreferences) {
        prefs[SettingsKeys2.getEnrichment()] = enabled
    }
}
