package com.telvivik.player.data.announcement

import androidx.datastore.preferences.core.MutablePreferences
import kotlinx.coroutines.flow.FlowCollector

/** map-эквивалент: превращает prefs в AnnouncementPrefs, подставляя значения по умолчанию. */
private class PrefsFlowMapper(
    private val downstream: FlowCollector<AnnouncementPrefs>,
) : FlowCollector<MutablePreferences> {
    /**
     * A missing key falls back to its default: every flag defaults to true except hidePromos,
     * which defaults to false. The announcements field reads the dialogs key.
     */
    override suspend fun emit(value: MutablePreferences) {
        downstream.emit(
            AnnouncementPrefs(
                announcements = value[AnnouncementPrefKeys.dialogs] ?: true,
                startup = value[AnnouncementPrefKeys.startup] ?: true,
                reminders = value[AnnouncementPrefKeys.reminders] ?: true,
                homeBadge = value[AnnouncementPrefKeys.homeBadge] ?: true,
                hidePromos = value[AnnouncementPrefKeys.hidePromos] ?: false,
            ),
        )
    }
}
