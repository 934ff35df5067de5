package app.di

import com.telvivik.player.TelviVikApp
import kotlinx.coroutines.delay

/**
 * Background catalogue maintenance:
 *  1. After a 45 s delay, the catalogue is re-labelled against the current time (in seconds).
 *  2. After another 15 s, catch-up backfill runs.
 * Failures of either step are ignored.
 */
class CatalogBackfillJob(
    private val app: TelviVikApp,
) {
    suspend fun run() {
        // The two delays are 45 s and then 15 s, so backfill starts about 60 s after run begins.
        delay(45_000L)
        // Dividing by 1000 turns milliseconds into whole seconds, e.g. 1700000000123 becomes
        // 1700000000.
        runCatching { app.playlistStore.relabelCatalogs(System.currentTimeMillis() / 1000) }
        delay(15_000L)
        runCatching { app.catchupStore.backfill() }
    }
}
