/*
 * Probes all given servers concurrently, at most three at once, folds each result into probed and
 * publishes after every probe, returning once all finish.
 */
package com.telvivik.player.data.servers

import app.data.model.OfficialServer
import app.data.model.RouteKind
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit

internal suspend fun ServerManager.probeAll(servers: List<OfficialServer>, viaRelay: Boolean) = coroutineScope {
    // at most three probes run at the same time
    val sem = Semaphore(3)
    servers.map { srv ->
        async {
            sem.withPermit {
                // The relay is used only when requested and the server route is DIRECT.
                val r = probe.reach(srv.url, viaAdguard = viaRelay && srv.mode == RouteKind.DIRECT)
                probed[srv.id] = Probed.applyFailure(r, probed[srv.id])
                publish(true)
            }
        }
    }.awaitAll()
}
