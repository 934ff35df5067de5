/*
 * Publishes online and unmetered flags as a StateFlow. The first value comes from the active
 * network's capabilities. Once pushState runs, readState switches to the map exposed through
 * getNetworks, and every later push recomputes from that map. refreshState re-reads on demand.
 */
package com.telvivik.player.data.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import java.util.concurrent.ConcurrentHashMap

/** Whether the device is online (and unmetered), kept current by [CapabilityTrackingCallback]. */
class NetworkStateMonitor(context: Context) {
    /**
     * as? leaves the manager null when the service is unavailable. Then no callback is registered
     * and readState reports offline.
     */
    private val connectivityManager: ConnectivityManager? =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
    /**
     * The map is concurrent because it is reachable from outside through getNetworks while
     * readState copies it with toList.
     */
    private val networks = ConcurrentHashMap<Network, NetworkCapabilities>()

    // Set by the first callback; from then on the tracked networks alone decide the state.
    @Volatile
    private var tracking = false
    /**
     * This property is declared after connectivityManager, networks and tracking because readState
     * reads them. Kotlin initialises properties in declaration order.
     */
    private val mutableState = MutableStateFlow(readState())
    val state: StateFlow<NetworkState> = mutableState

    init {
        // runCatching drops registration failures, such as a missing permission. The monitor then
        // keeps its initial value unless refreshState is called.
        runCatching {
            val request = NetworkRequest.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build()
            connectivityManager?.registerNetworkCallback(request, CapabilityTrackingCallback(this))
        }
    }

    fun isOnline(): Boolean = mutableState.value.online

    /** Reads the state again now and publishes it. */
    fun refreshState(): NetworkState {
        mutableState.value = readState()
        return mutableState.value
    }

    // The tracked networks; before any callback, the active network's capabilities.
    private fun readState(): NetworkState {
        val caps = if (tracking) {
            networks.values.toList()
        } else {
            listOfNotNull(connectivityManager?.let { cm -> cm.activeNetwork?.let { cm.getNetworkCapabilities(it) } })
        }
        // Each flag is true if any single network has the capability, so one network may supply
        // online and another unmetered. With no networks, both flags are false.
        val online = caps.any { it.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) }
        val unmetered = caps.any { it.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED) }
        return NetworkState(online, unmetered)
    }

    companion object {
        @JvmStatic
        fun getConnectivityManager(monitor: NetworkStateMonitor): ConnectivityManager = monitor.connectivityManager!!

        @JvmStatic
        fun getNetworks(monitor: NetworkStateMonitor): MutableMap<Network, NetworkCapabilities> = monitor.networks

        @JvmStatic
        fun pushState(monitor: NetworkStateMonitor) {
            // tracking is set before the read, so this and every later readState use the map. If
            // the map is empty, the result is offline.
            monitor.tracking = true
            monitor.mutableState.value = monitor.readState()
        }
    }
}
