/*
 * Returns an address string, or null when none is found. The system property takes priority and is
 * returned unchecked. Otherwise the interfaces are scanned.
 */
package app.pairing

import java.net.Inet4Address
import java.net.NetworkInterface
import java.util.Collections

/**
 * The TV's site-local IPv4 address that the phone remote and the QR setup servers bind to and show
 * (Wi-Fi or Ethernet first), or null. Same rule as `UiUtils.getLocalIpAddress`, which is not in the
 * build yet; the servers call this until it is. The setting `telvivik.local.address` (system
 * property) names the address instead, e.g. 127.0.0.1 for a run on this machine only.
 */
object LocalAddress {
    /**
     * Any exception while listing interfaces, including a null enumeration, ends in null through
     * runCatching.
     */
    fun get(): String? = System.getProperty("telvivik.local.address") ?: runCatching {
        val candidates = Collections.list(NetworkInterface.getNetworkInterfaces())
            .filter { it.isUp && !it.isLoopback && !it.isVirtual }
            .flatMap { nif -> Collections.list(nif.inetAddresses).map { nif.name to it } }
            .filter { (_, address) -> address is Inet4Address && address.isSiteLocalAddress }
        (candidates.firstOrNull { (name, _) -> name.startsWith("wlan") || name.startsWith("eth") }
            ?: candidates.firstOrNull())?.second?.hostAddress
    }.getOrNull()
}
