package com.telvivik.player.data.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import java.net.NetworkInterface
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * NetworkMonitor — Detects internet availability and VPN status.
 *
 * VPN detection combines two signals:
 *   1. Any network that reports TRANSPORT_VPN.
 *   2. An up network interface with a tun/ppp/wg/ipsec/tap name prefix and an address.
 */
class NetworkMonitor(private val context: Context) {
    val connectivityManager: ConnectivityManager?
        get() = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager

    /** The VPN state now and again on every network change (NetworkStatusCollector). */
    fun observeOnline(): Flow<Boolean> = callbackFlow { with(NetworkStatusCollector(this@NetworkMonitor)) { collect() } }

    /**
     * Returns the current network status including VPN detection.
     */
    fun getNetworkStatus(): NetworkStatus {
        // With no ConnectivityManager, everything reports false or "Unknown".
        val cm = connectivityManager ?: return NetworkStatus(
            online = false,
            vpnActive = false,
            transport = "Unknown",
            validated = false
        )

        val activeNetwork = cm.activeNetwork
        val capabilities = activeNetwork?.let { cm.getNetworkCapabilities(it) }

        // Even with no active network capabilities, the VPN check still runs, because a VPN may be
        // detectable through other networks or interfaces.
        if (capabilities == null) {
            return NetworkStatus(online = false, vpnActive = isVpnActive(cm), transport = "Unknown", validated = false)
        }

        return NetworkStatus(
            online = capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET),
            vpnActive = capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN) ||
                          isVpnActive(cm),
            transport = when {
                // Order matters: a network reporting several transports is labelled by the first
                // match, so Ethernet wins over Wi-Fi.
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> "Ethernet"
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "Wi-Fi"
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "Cellular"
                else -> "Unknown"
            },
            validated = capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        )
    }

    private companion object {
        const val RECHECK_MS = 1500L

        // VPN interface prefixes: tun / ppp / wg / ipsec / tap.
        private val VPN_INTERFACE_PREFIXES = listOf("tun", "ppp", "wg", "ipsec", "tap")

        /**
         * Checks all networks for VPN transport, then falls back to looking for
         * an up VPN-style network interface. Errors count as "no VPN".
         */
        private fun isVpnActive(cm: ConnectivityManager): Boolean {
            // Any network with VPN transport.
            val viaNetworks = kotlin.runCatching {
                // Any failure while querying the networks counts as no VPN, and the interface
                // fallback runs next.
                cm.allNetworks.any { network ->
                    cm.getNetworkCapabilities(network)?.hasTransport(NetworkCapabilities.TRANSPORT_VPN) == true
                }
            }.getOrDefault(false)
            if (viaNetworks) return true

            // Fallback: an up VPN interface that has an address.
            return kotlin.runCatching {
                // A null interface list is treated as empty, giving false.
                NetworkInterface.getNetworkInterfaces()
                    ?.toList()
                    .orEmpty()
                    .any { iface ->
                        val name = iface.name.orEmpty().lowercase()
                        // Prefix match, so "tun0" or "wg1" qualify. Requiring an up state and at
                        // least one address skips interfaces that exist but are not configured.
                        VPN_INTERFACE_PREFIXES.any { prefix -> name.startsWith(prefix) } &&
                            iface.isUp &&
                            iface.inetAddresses.hasMoreElements()
                    }
            }.getOrDefault(false)
        }
    }

}
