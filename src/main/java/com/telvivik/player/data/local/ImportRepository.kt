/*
 * Repeatedly asks the DAO for channels lacking a search name, normalizes each name and writes the
 * pairs back, looping until a fetch comes back empty or fails.
 */
package com.telvivik.player.data.local

import android.util.Log
import com.telvivik.player.data.local.dao.ChannelDao
import com.telvivik.player.data.local.dao.SearchNameUpdate
import kotlinx.coroutines.delay
import kotlinx.coroutines.yield
import app.channels.normalize

// Backfills the derived `searchName` after a start delay, one batch at a
// time with a short pause between batches. Stops on the first error.
class ImportRepository(
    private val channelDao: ChannelDao
) {
    suspend fun runBackfill() {
        delay(START_DELAY_MS)
        var done = 0
        while (true) {
            // A failed fetch ends the loop without logging, unlike a failed write below; the loop
            // only ends on an empty batch if each successful write shrinks what this query
            // returns.
            val batch = runCatching { channelDao.findWithoutSearchName() }
                .getOrNull() ?: break
            if (batch.isEmpty()) break
            val updates = batch.map { pair ->
                val normalized = normalize(pair.name)
                SearchNameUpdate(
                    uid = pair.uid,
                    searchName = normalized
                )
            }
            runCatching { channelDao.fillMissingSearchNames(updates) }
                .onFailure {
                    Log.w(TAG, "backfill batch", it)
                    // Because onFailure is inline, this returns from runBackfill itself and skips
                    // all later batches.
                    return
                }
            done += batch.size
            // yield lets a cancelled coroutine stop here before the pause.
            yield()
            delay(PAUSE_MS)
        }
    }

    private companion object {
        const val TAG = "SearchIndexBackfill"
        const val START_DELAY_MS = 90_000L
        const val BATCH = 250
        const val PAUSE_MS = 120L
    }
}
