/*
 * Schedules the EPG refresh worker from the first settings value; a failed or null read, or a
 * scheduling failure, is dropped.
 */
package app.di

import com.telvivik.player.TelviVikApp
import com.telvivik.player.data.epg.EpgRefreshWorker
import kotlinx.coroutines.flow.first

public suspend fun epgRefreshJob(app: TelviVikApp) {
    val settings = runCatching { app.settingsStore.getSettings().first() }.getOrNull() ?: return
    runCatching { EpgRefreshWorker.schedule(app, settings.epgRefreshHours) }
}
