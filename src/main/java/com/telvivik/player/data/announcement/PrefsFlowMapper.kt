/*
 * Lets a collector of AnnouncementPrefs collect preference snapshots: each emitted
 * MutablePreferences becomes one AnnouncementPrefs that is passed on at once.
 */
package com.telvivik.player.data.announcement

import androidx.datastore.preferences.core.MutablePreferences
import kotlinx.coroutines.flow.FlowCollector

/** map-эквивалент: превращает prefs в AnnouncementPrefs, подставляя значения по умолчанию. */
private class PrefsFlowMapper(
    private val downstream: FlowCollector<AnnouncementPrefs>,
) : FlowCollector<MutablePreferences> {
    override suspend fun emit(value: MutablePreferences) {
        // Keys absent from the snapshot fall back to defaults; an empty snapshot yields true,
        // true, true, true, false, with hidePromos the only flag that defaults to false.
        downstream.emit(
            AnnouncementPrefs(
                value[AnnouncementPrefKeys.dialogs] ?: true,
                value[AnnouncementPrefKeys.startup] ?: true,
                value[AnnouncementPrefKeys.reminders] ?: true,
                value[AnnouncementPrefKeys.homeBadge] ?: true,
                value[AnnouncementPrefKeys.hidePromos] ?: false,
            ),
        )
    }
}
