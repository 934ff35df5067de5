/*
 * Removes rows whose playlistId no longer appears in the playlists table, from channels,
 * categories, programs, watch_progress and movie_metadata. scheduleCleanup starts each pass on an
 * IO coroutine after a delay, and the running and again flags keep to one pass at a time while
 * queuing a repeat. Each pass opens its own SQLite connection to the database file, gathers orphan
 * ids table by table and deletes them, retrying locked statements with growing pauses.
 */
package com.telvivik.player.data.playlist

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteDatabaseLockedException
import com.telvivik.player.data.local.TelviVikDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean

class LeftoverCleaner(private val context: Context, private val db: TelviVikDatabase) {

    private val scope = CoroutineScope(Job() + Dispatchers.IO)
    private val running = AtomicBoolean(false)
    /**
     * Set by a caller that found a pass already running, so that loop makes one more pass instead
     * of a second loop starting.
     */
    private val again = AtomicBoolean(false)

    private data class Result(
        val channels: Int,
        val categories: Int,
        val programs: Int,
        val watchProgress: Int,
        val tmdbLinks: Int
    )

    /**
     * Lists distinct playlistId values in ascending order by asking, one query per value, for the
     * smallest id above the previous one. For ids 3, 3, 7 the queries return 3, then 7, then null,
     * which gives [3, 7].
     */
    private fun SQLiteDatabase.distinctPlaylistIds(table: String): List<Long> {
        val ids = ArrayList<Long>()
        var last = Long.MIN_VALUE
        while (true) {
            val next = rawQuery(
                "SELECT MIN(playlistId) FROM $table WHERE playlistId > ?", arrayOf(last.toString())
            ).use { c ->
                if (c.moveToFirst() && !c.isNull(0)) c.getLong(0) else null
            } ?: break
            last = next
            ids += next
        }
        return ids
    }

    /**
     * Collects the first column of every row into a set, dropping nulls and duplicates.
     */
    private fun SQLiteDatabase.idColumn(sql: String): Set<Long> = rawQuery(sql, null).use { c ->
        buildSet {
            while (c.moveToNext()) if (!c.isNull(0)) add(c.getLong(0))
        }
    }

    private suspend fun deleteLeftovers(batch: Int, pacingMs: Long): Result {
        // Open a second connection in the same journal mode as Room's
        val walEnabled = db.openHelper.writableDatabase.isWriteAheadLoggingEnabled
        // With no database file there is nothing to clean, so every count is zero.
        val dbFile = context.getDatabasePath("telvivik.db")
        if (!dbFile.exists()) {
            return Result(0, 0, 0, 0, 0)
        }

        val flags = SQLiteDatabase.OPEN_READWRITE or
            (if (walEnabled) SQLiteDatabase.ENABLE_WRITE_AHEAD_LOGGING else 0)
        val sql = SQLiteDatabase.openDatabase(dbFile.path, null, flags)
        try {
            // Snapshot of live playlist ids, and any playlistId not in it counts as an orphan.
            val liveIds = sql.idColumn("SELECT id FROM playlists").toHashSet()
            fun Iterable<Long>.leftover() = filterNot { it in liveIds }
            val orphanChannels = sql.distinctPlaylistIds("channels").leftover()
            val orphanCategories = sql.distinctPlaylistIds("categories").leftover()
            val orphanPrograms = sql.distinctPlaylistIds("programs").leftover()
            val orphanProgress = sql.idColumn("SELECT DISTINCT playlistId FROM watch_progress").leftover()
            // Reads the text before the first ':' in each uid as an integer, so "12:550" yields
            // 12. The instr > 1 test skips uids that have no colon or an empty prefix.
            val orphanTmdb = sql.idColumn(
                "SELECT DISTINCT CAST(substr(uid, 1, instr(uid, ':') - 1) AS INTEGER) " +
                    "FROM movie_metadata WHERE instr(uid, ':') > 1"
            ).leftover()

            var channels = 0; var categories = 0; var programs = 0
            var watchProgress = 0; var tmdbLinks = 0
            // Channels are deleted first, so by the time categories are handled, the NOT IN
            // subquery no longer keeps categories whose channels were just removed.
            for (id in orphanChannels) channels += sql.deleteInBatches("channels", "rowid", "playlistId = $id", batch, pacingMs)
            for (id in orphanPrograms) programs += sql.deleteInBatches("programs", "id", "playlistId = $id", batch, pacingMs)

            for (id in orphanCategories) {
                categories += retryWithBackoff {
                    sql.compileStatement(
                        "DELETE FROM categories WHERE playlistId = ? " +
                            "AND id NOT IN (SELECT categoryId FROM channels WHERE playlistId = ? AND categoryId IS NOT NULL)"
                    ).use { statement ->
                        statement.bindLong(1, id)
                        statement.bindLong(2, id)
                        statement.executeUpdateDelete()
                    }
                }
            }

            for (id in orphanProgress) {
                watchProgress += retryWithBackoff {
                    sql.compileStatement("DELETE FROM watch_progress WHERE playlistId = ?").use { statement ->
                        statement.bindLong(1, id)
                        statement.executeUpdateDelete()
                    }
                }
            }

            // movie_metadata uids are "playlistId:contentId"; the prefix names the owning playlist.
            for (id in orphanTmdb) {
                tmdbLinks += retryWithBackoff {
                    // For id 12 the pattern becomes '12:%', which matches the uids whose prefix
                    // was parsed above.
                    sql.compileStatement("DELETE FROM movie_metadata WHERE uid LIKE ? || ':%'").use { statement ->
                        statement.bindLong(1, id)
                        statement.executeUpdateDelete()
                    }
                }
            }
            return Result(channels, categories, programs, watchProgress, tmdbLinks)
        } finally {
            sql.close()
        }
    }

    /**
     * Each call launches its own delayed job. A call that finds a pass already running only sets
     * again, and the running loop then repeats. Any failure inside a pass is swallowed by
     * runCatching.
     */
    fun scheduleCleanup(delayMs: Long) {
        scope
            .launch {
                delay(delayMs)
                // A run already in progress repeats once it finishes
                if (!running.compareAndSet(false, true)) {
                    again.set(true)
                    return@launch
                }
                try {
                    do {
                        again.set(false)
                        runCatching {
                            deleteLeftovers(BATCH, PAUSE_MS)
                        }
                    } while (again.get())
                } finally {
                    running.set(false)
                }
            }
    }

    // Deletes at most `batch` matching rows per statement until fewer are left, pausing in between.
    private suspend fun SQLiteDatabase.deleteInBatches(
        table: String,
        column: String,
        where: String,
        batch: Int,
        pacingMs: Long
    ): Int {
        val sql = "DELETE FROM $table WHERE $column IN " +
            "(SELECT $column FROM $table WHERE $where LIMIT $batch)"
        var total = 0
        compileStatement(sql).use { delete ->
            var n = retryWithBackoff { delete.executeUpdateDelete() }
            while (true) {
                total += n
                // Stops after a short batch. With batch 1000 and 2500 rows the deletes return
                // 1000, 1000 and 500, for a total of 2500. With exactly 2000 rows, a final delete
                // returns 0.
                if (n < batch) break
                if (pacingMs > 0) delay(pacingMs)
                n = retryWithBackoff { delete.executeUpdateDelete() }
            }
        }
        return total
    }

    /**
     * Makes up to five guarded attempts and waits after each SQLiteDatabaseLockedException, 31 s
     * in all. Any other exception propagates at once.
     */
    private suspend fun <T> retryWithBackoff(block: () -> T): T {
        // Exponential backoff: 1s, 2s, 4s, 8s, 16s
        var delayMs = 1000L
        repeat(5) {
            try {
                return block()
            } catch (_: SQLiteDatabaseLockedException) {
                delay(delayMs)
                delayMs *= 2
            }
        }
        // The sixth attempt is unguarded, so a lock that persists reaches the caller.
        return block()
    }

    companion object {
        private const val TAG = "Leftovers"
        const val START_DELAY_MS = 2 * 60_000L
        const val BATCH = 1000
        const val PAUSE_MS = 150L
        const val AFTER_DELETE_DELAY_MS = 10_000L
    }
}
