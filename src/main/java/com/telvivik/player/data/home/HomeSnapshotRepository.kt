/*
 * Serves the last Home counts from a volatile in-memory copy first, falling back to the
 * home_snapshot DataStore and caching what it reads. Saving skips all-zero counts, refreshes the
 * memory copy, and writes to the store only when the counts differ.
 */
package com.telvivik.player.data.home

import android.content.Context
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.first

/**
 * Last known Home counts (live/vod/series), kept in memory and persisted in a DataStore.
 */
class HomeSnapshotRepository(private val context: Context) {
    @kotlin.jvm.Volatile
    private var inMemory: HomeSnapshot? = null

    suspend fun getSnapshot(): HomeSnapshot? {
        inMemory?.let { return it }
        return try {
            val prefs = context.homeSnapshotStore.data.first()
            val live = prefs[HomeCacheKeys.getLive()] ?: 0
            val vod = prefs[HomeCacheKeys.getVod()] ?: 0
            val series = prefs[HomeCacheKeys.getSeries()] ?: 0
            val savedAt = prefs[HomeCacheKeys.getSavedAt()] ?: 0L
            val snap = HomeSnapshot(live, vod, series, savedAt)
            // A snapshot that isEmpty rejects returns null without being cached, so later calls
            // read the store again.
            if (snap.isEmpty) {
                return null
            }
            inMemory = snap
            snap
        } catch (_: Throwable) {
            null
        }
    }

    suspend fun saveCounts(live: Int, vod: Int, series: Int) {
        if (live == 0 && vod == 0 && series == 0) return
        val snapshot = HomeSnapshot(live, vod, series, System.currentTimeMillis() / 1000)
        // Replacing the cached savedAt makes only the counts matter; e.g. the same 10/5/3 an hour
        // later updates memory but skips the write.
        if (snapshot == inMemory?.let { HomeSnapshot.copyWithSavedAt(it, snapshot.savedAt) }) {
            inMemory = snapshot
            return
        }
        inMemory = snapshot
        try {
            context.homeSnapshotStore.edit { prefs ->
                HomeCountsWriter(live, vod, series, snapshot)(prefs)
            }
        } catch (_: Throwable) {
            // Ignore persistence failures; in-memory snapshot still helps this process.
        }
    }
}
