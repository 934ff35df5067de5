package com.telvivik.player.data.network

import com.telvivik.player.data.settings.SettingsRepository
import com.telvivik.player.data.telemetry.PlaybackStats
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import app.data.model.PageStatus

/**
 * Watches playback rebuffers and suggests routing through the relay when enough
 * stalls occur inside a short window, the relay isn't already in use and no VPN
 * is active. The nudge is shown at most once per process and can be snoozed.
 */
class RelaySuggestionManager(
    private val settings: SettingsRepository,
    private val relayController: RelayController,
    private val vpnStatus: NetworkMonitor,
) {
    private val _suggestRelay = MutableStateFlow(false)
    val suggestRelay: StateFlow<Boolean> = _suggestRelay.asStateFlow()

    private val stalls = ArrayDeque<Long>()

    @Volatile private var promptedThisProcess = false
    @Volatile private var snoozedUntil = 0L

    /**
     * Records a rebuffer at [nowMs] and raises the relay suggestion when warranted.
     */
    suspend fun recordStall(nowMs: Long) {
        // Count every rebuffer, even while snoozed or already prompted.
        PlaybackStats.recordStall()
        // Once prompted, or while snoozed, stalls are never queued, so a snooze starts counting
        // from an empty window.
        if (promptedThisProcess || nowMs < snoozedUntil) return

        val windowHit = synchronized(stalls) {
            stalls.addLast(nowMs)
            // Drops stalls more than WINDOW_MS older than this one, e.g. with stalls at 0, 60s,
            // 120s and 200s, the one at 0 is dropped, leaving 3 and no suggestion.
            while (stalls.isNotEmpty() && nowMs - stalls.first() > WINDOW_MS) stalls.removeFirst()
            stalls.size >= REBUFFERS_TO_SUGGEST
        }
        if (!windowHit) return

        // Already routing through the Relay → nothing to suggest.
        val RELAY = runCatching { settings.settings.first().network.proxy.status }.getOrNull() == PageStatus.RELAY
        if (RELAY) return

        // A VPN is active → stay silent.
        val vpn = runCatching { vpnStatus.getNetworkStatus().vpnActive }.getOrDefault(false)
        if (vpn) return

        if (!relayController.checkEligibility()) return  // relay not eligible → no suggestion

        // Set before publishing, so later stalls in this process return early; reset() doesn't
        // clear it.
        promptedThisProcess = true
        _suggestRelay.value = true
    }

    /** Hide the nudge and don't show again for a while (24h). */
    fun snooze() {
        _suggestRelay.value = false
        snoozedUntil = System.currentTimeMillis() + SNOOZE_MS
        synchronized(stalls) { stalls.clear() }
    }

    /** Dismiss the nudge and forget the recorded stalls. */
    fun reset() {
        _suggestRelay.value = false
        synchronized(stalls) { stalls.clear() }
    }

    companion object {
        const val REBUFFERS_TO_SUGGEST = 4
        private const val WINDOW_MS = 180_000L      // 3 minutes
        private const val SNOOZE_MS = 24L * 60L * 60_000L // 24 hours
    }
}
