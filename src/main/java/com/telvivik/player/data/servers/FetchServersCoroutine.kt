package com.telvivik.player.data.servers

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Probes [baseUrl] + credentials with an authenticated panel call, retrying once after a pause
 * on an unreachable result. A bad URL or a host that is not a panel is not retried.
 */
suspend fun ServerHealthChecker.fetchServers(
    bypassRelay: Boolean,
    baseUrl: String,
    username: String,
    password: String,
): ReachableProbeResult {
    val client = if (bypassRelay) directClient else probeClient
    var probe = withContext(Dispatchers.IO) { panelAuth(baseUrl, username, password, client) }
    if (probe is Unreachable) {
        // These two reasons are not retried, because retrying cannot change them.
        if (probe.reason == "BAD_URL" || probe.reason == "NOT_A_PANEL") return probe
        // Only the first pause is used, so there is at most one retry and two calls in all.
        delay(retryPauses[0])
        probe = withContext(Dispatchers.IO) { panelAuth(baseUrl, username, password, client) }
    }
    return probe
}
