package com.telvivik.player.data.servers

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

internal suspend fun ServerManager.probeLoop(scope: CoroutineScope) {
    // Mudança de rede (Wi-Fi↔dados, reconexão): avisa o gestor de imediato em vez de
    // esperar pelo próximo ciclo. O estado inicial é ignorado; só contam as mudanças.
    scope.launch {
        runCatching {
            vpnStatus.observeOnline().distinctUntilChanged().drop(1).collect {
                // Caught per change so one failure doesn't stop collecting.
                runCatching { onNetworkChanged() }
            }
        }
    }
    // The first cycle runs after 20 s.
    delay(20_000)
    // Indica se a espera anterior foi interrompida por um pedido em `wakeups`.
    var woken = false
    while (true) {
        // Ciclo bem-sucedido (ou sondagem que falhou): ~15 min; caso contrário ~2 min.
        val healthy = runCatching { reconcile(woken) }.getOrDefault(true)
        val waitMs = if (healthy) 900_000L else 120_000L
        // A wakeup cuts the wait short and flags the next cycle; a timeout yields null, leaving it
        // unflagged.
        woken = withTimeoutOrNull(waitMs) { wakeups.receive() } != null
    }
}
