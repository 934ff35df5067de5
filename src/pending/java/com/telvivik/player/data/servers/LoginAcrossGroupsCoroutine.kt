package com.telvivik.player.data.servers

import app.errors.ErrorInfo
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit
import model.ServerEntry

/**
 * `group` must already be priority-sorted. Every server is probed (at most four at a
 * time); the ones that answer are then logged into in order, stopping at the first
 * server that logs in successfully.
 *
 * Returns the first server that logged in, or null plus the rejection that ended the
 * search or, failing that, the first not-found rejection seen along the way; both
 * fields null mean the whole group was exhausted with nothing to report.
 */
suspend fun loginAcrossGroups(
    resolver: com.telvivik.player.data.servers.ServerResolver,
    group: List<ServerEntry>,
    user: String,
    pass: String,
): Pair<ServerEntry?, ErrorInfo?> = coroutineScope {
    // Empty group: nothing to probe and nothing to report.
    if (group.isEmpty()) return@coroutineScope null to null
    val probe = resolver.probe
    // Caps concurrent reachability probes at four.
    val slots = Semaphore(4)
    // map keeps group order, so the login loop follows priority after the parallel probes.
    val probed = group.map { w ->
        async {
            slots.withPermit {
                w to probe.reachServer(w.url)
            }
        }
    }.awaitAll()
    // Only servers whose probe answered are tried for login.
    val freed = probed.mapNotNull { (w, p) -> w.takeIf { p is AnswersResult } }
    var firstAuthRejection: ErrorInfo? = null
    for (w in freed) {
        // Logins run one at a time, so at most one succeeds.
        when (val r = probe.fetchServers(false, w.url, user, pass)) {
            is OnlineResult -> return@coroutineScope w to null
            is LoginRejected -> {
                val code = r.error?.code
                // A rejection outside the not-found codes ends the search and is
                // reported to the caller.
                if (code != null && code !in ServerHealthChecker.notFoundCodes) {
                    // Servers after this one are never tried.
                    return@coroutineScope null to r.error
                }
                // Keeps the earliest not-found rejection; later ones are ignored.
                if (firstAuthRejection == null) firstAuthRejection = r.error
            }
            else -> continue
        }
    }
    // Null error here means no server gave a rejection.
    null to firstAuthRejection
}
