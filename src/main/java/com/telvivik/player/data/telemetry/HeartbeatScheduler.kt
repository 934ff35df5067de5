package com.telvivik.player.data.telemetry

import android.os.Build
import com.telvivik.player.data.network.NetworkConfig
import device.DeviceIdProvider
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.random.Random
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Battement de vie périodique : tant que l'app est au premier plan, envoie un heartbeat
 * toutes les [INTERVAL_MS] env. ± [JITTER_MS], avec un 1er envoi à [FIRST_BEAT_DELAY_MS].
 *
 * Le snapshot ([PlaybackStats]) est draîné juste avant l'envoi et RE-ajouté si l'envoi
 * échoue, pour que les compteurs ne soient jamais perdus.
 *
 * La réponse n'est pas lue : toute réponse 2xx vaut « envoyé ».
 */
class HeartbeatScheduler(
    private val api: HeartbeatApi,
    private val deviceIdProvider: DeviceIdProvider,
    private val networkConfigStore: NetworkConfig,
) {

    private companion object {
        const val TAG = "Heartbeat"
        const val INTERVAL_MS = 120_000L
        const val JITTER_MS = 15_000L
        const val FIRST_BEAT_DELAY_MS = 5_000L
    }

    // Les échecs non rattrapés sont ignorés pour ne pas faire tomber le scope.
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO + CoroutineExceptionHandler { _, _ -> })
    private val foreground = AtomicBoolean(false)
    private var loop: Job? = null

    /** Démarre le battement (idempotent). Appelé quand l'app passe au premier plan. */
    fun start() {
        // Pas d'URL backend configurée : pas de battement.
        if ("http://203.0.113.10/api/".isBlank()) return
        // Only the false-to-true transition proceeds, so repeated calls while in the foreground
        // start no second loop.
        if (!foreground.compareAndSet(false, true)) return
        loop?.cancel()
        loop = scope.launch {
            delay(FIRST_BEAT_DELAY_MS)
            // The loop also checks the foreground flag, so it exits after the current beat even if
            // cancellation lands late.
            while (isActive && foreground.get()) {
                sendHeartbeat()
                // Beats are 105 to 135 seconds apart (120 s ± 15 s).
                delay(INTERVAL_MS + jitter(JITTER_MS))
            }
        }
    }

    /**
     * Arrête le battement et envoie un dernier battement pour vider les compteurs.
     * Appelé quand l'app passe en arrière-plan.
     */
    fun stop() {
        // Only the true-to-false transition sends the final beat, so repeated calls never send
        // more than one.
        if (!foreground.compareAndSet(true, false)) return
        loop?.cancel()
        loop = null
        // Runs on the scope rather than the cancelled loop, so the final flush still goes out.
        scope.launch { sendHeartbeat() }
    }

    private suspend fun sendHeartbeat() {
        // Draîne-puis-sauvegarde-sur-échec pour ne perdre aucun compteur.
        val snap: PlaybackSnapshot = PlaybackStats.drainSnapshot()
        // Exceptions and non-2xx responses both count as not sent.
        val sent = runCatching {
            api.heartbeat(
                HeartbeatDto(
                    deviceId = deviceIdProvider.getHashedAndroidId(),
                    appVersion = "1.3.21",
                    buildNumber = 27,
                    deviceModel = DeviceIdProvider.getDeviceName(),
                    osVersion = Build.VERSION.RELEASE ?: "",
                    watchSec = snap.watchSec,
                    plays = snap.plays,
                    errors = snap.errors,
                    stalls = snap.stalls,
                    relay = networkConfigStore.isRelayRunning(),
                ),
            ).isSuccessful
        }.getOrDefault(false)
        // Adding the drained counts back means they ride along with the next beat instead of being
        // lost.
        if (!sent) PlaybackStats.restoreSnapshot(snap)
    }

    /**
     * The upper bound is exclusive, hence +1: the result ranges from -maxMs to maxMs inclusive.
     */
    private fun jitter(maxMs: Long): Long =
        if (maxMs <= 0L) 0L else Random.nextLong(-maxMs, maxMs + 1L)
}
