/*
 * Runs the local store backfill once and ignores anything it throws.
 */
package app.di

import com.telvivik.player.TelviVikApp

public suspend fun searchIndexBackfillJob(app: TelviVikApp) {
    runCatching { app.localStore.runBackfill() }
}
