/*
 * OkHttp Dns that forwards each hostname lookup to the resolver NetworkConfig holds at that
 * moment.
 */
package com.telvivik.player.data.network

import okhttp3.Dns
import java.net.InetAddress

/** The app client's DNS: asks [NetworkConfig] on every lookup, so a changed DNS provider applies to the next connection. */
class AppDnsResolver(private val config: NetworkConfig) : Dns {
    /**
     * Results and exceptions pass through unchanged; no cache is kept here.
     */
    override fun lookup(hostname: String): List<InetAddress> = config.dnsResolver.lookup(hostname)
}
