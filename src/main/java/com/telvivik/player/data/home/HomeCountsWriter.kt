/*
 * Writes the three Home counts and the snapshot's savedAt into the given MutablePreferences under
 * HomeCacheKeys keys, so the caller's edit block commits them together.
 */
package com.telvivik.player.data.home

import androidx.datastore.preferences.core.MutablePreferences

class HomeCountsWriter(
    private val live: Int,
    private val vod: Int,
    private val series: Int,
    private val snapshot: HomeSnapshot,
) {
    suspend operator fun invoke(prefs: MutablePreferences) {
        prefs[HomeCacheKeys.getLive()] = live
        prefs[HomeCacheKeys.getVod()] = vod
        prefs[HomeCacheKeys.getSeries()] = series
        prefs[HomeCacheKeys.getSavedAt()] = snapshot.savedAt
    }
}
