/*
 * Feeds a callbackFlow producer with VPN-active booleans read from
 * NetworkMonitor.getNetworkStatus. collect sends the current value, registers a callback for
 * VPN-transport networks and suspends until the flow closes, then unregisters; the companion
 * helper sends a value now and once more after a delay.
 */
package com.telvivik.player.data.network

import android.net.NetworkCapabilities
import android.net.NetworkRequest
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * NetworkStatusCollector — deliver initial state and Android network callbacks.
 */
internal class NetworkStatusCollector(private val monitor: NetworkMonitor) {

    suspend fun ProducerScope<Boolean>.collect() {
        val connectivityManager = monitor.connectivityManager ?: run {
            trySend(false)
            // callbackFlow requires awaitClose before the block returns, so it is called even with
            // nothing to unregister.
            awaitClose { }
            return
        }
        val callback = NetworkChangeCallback(this, monitor)
        trySend(monitor.getNetworkStatus().vpnActive)

        val request = NetworkRequest.Builder()
            .addTransportType(NetworkCapabilities.TRANSPORT_VPN)
            .removeCapability(NetworkCapabilities.NET_CAPABILITY_NOT_VPN)
            .build()

        // A failed registration is caught and leaves only the initial value; registered stops the
        // close handler from unregistering a callback that was never added.
        val registered = runCatching {
            connectivityManager.registerNetworkCallback(request, callback)
        }.isSuccess

        awaitClose {
            if (registered) {
                runCatching { connectivityManager.unregisterNetworkCallback(callback) }
            }
        }
    }

    companion object {
        @JvmStatic
        fun emitInitialAndRecheck(scope: ProducerScope<Boolean>, monitor: NetworkMonitor) {
            scope.trySend(monitor.getNetworkStatus().vpnActive)
            // Launched in scope, so closing the flow also cancels a pending recheck.
            scope.launch {
                // Re-check once the network state has settled.
                delay(1500L)
                scope.trySend(monitor.getNetworkStatus().vpnActive)
            }
        }
    }
}
