package com.telvivik.player.data.epg

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import com.telvivik.player.data.repository.EpgRefreshRepository
import com.telvivik.player.data.repository.PlaylistRepository
import kotlinx.coroutines.flow.first
import util.m3uEpgUrl
import java.util.concurrent.TimeUnit

/**
 * Atualiza em segundo plano o EPG de todas as playlists salvas.
 * Cada playlist é isolada: a falha de uma não interrompe as demais.
 */
@HiltWorker
class EpgRefreshWorker @AssistedInject constructor(
    @Assisted appContext: Context,
    @Assisted params: WorkerParameters,
    private val playlistRepository: PlaylistRepository,
    private val epgRepository: EpgRefreshRepository,
) : CoroutineWorker(appContext, params) {

    /**
     * Returns retry only when at least one refresh ran and every one that ran failed. With no
     * playlists, or none with an EPG URL, it returns success.
     */
    override suspend fun doWork(): Result {
        var anyError = false
        var anyOk = false
        // first() reads one snapshot of the saved playlists and then stops collecting, so
        // playlists added during the run wait for the next run.
        val playlists = playlistRepository.observeSettings().first()
        for (playlist in playlists) {
            val epgUrl = m3uEpgUrl(playlist)
            // Playlists without an EPG URL count as neither success nor failure.
            if (epgUrl.isNullOrBlank()) continue
            runCatching { epgRepository.refreshEpg(playlist.id, epgUrl) }
                .onSuccess { anyOk = true }
                .onFailure { anyError = true }
        }
        // Só pede retry se TUDO falhou. Falha parcial não derruba o resto.
        return if (anyError && !anyOk) Result.retry() else Result.success()
    }

    companion object {
        private const val UNIQUE = "epg_auto_refresh"

        /** Runs the refresh every [hours] hours (replacing the previous schedule); 0 or less stops it. */
        fun schedule(context: Context, hours: Int) {
            val workManager = WorkManager.getInstance(context)
            if (hours <= 0) {
                workManager.cancelUniqueWork(UNIQUE)
                return
            }
            val request = PeriodicWorkRequestBuilder<EpgRefreshWorker>(hours.toLong(), TimeUnit.HOURS)
                .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                .build()
            workManager.enqueueUniquePeriodicWork(UNIQUE, ExistingPeriodicWorkPolicy.UPDATE, request)
        }
    }
}
