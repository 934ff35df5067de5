package com.telvivik.player.data.home

import androidx.datastore.preferences.core.MutablePreferences

class HomeCountsWriter(
    private val live: Int,
    private val vod: Int,
    private val series: Int,
    private val snapshot: HomeSnapshot,
) {
    /**
     * Writes all three counts together with savedAt inside one DataStore edit.
     */
    suspend operator fun invoke(prefs: MutablePreferences) {
        prefs[HomeCacheKeys.liveKey] = live
        prefs[HomeCacheKeys.vodKey] = vod
        prefs[HomeCacheKeys.seriesKey] = series
        prefs[HomeCacheKeys.savedAtKey] = snapshot.savedAt
    }
}
