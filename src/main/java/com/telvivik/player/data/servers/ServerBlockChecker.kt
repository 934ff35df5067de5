package com.telvivik.player.data.servers

import java.net.InetAddress
import java.util.regex.Pattern
import okhttp3.Dns

/**
 * Given a hostname it guesses whether the *ISP* blocks it:
 *
 *  1. The **device's own** DNS resolves a *public* IP → [ServerStatus.OK].
 *  2. Otherwise ask the public DNS resolvers: a public IP from any of them means the
 *     device's DNS withholds it → [ServerStatus.BLOCKED].
 *  3. No public IP from any resolver → [ServerStatus.UNKNOWN].
 *
 * Hosts made only of digits and dots, and hosts containing ':', are [ServerStatus.OK]
 * (an IP literal has no domain to block).
 */
class ServerBlockChecker(
    private val public: List<Dns>,
) {
    /**
     * The device's configured resolver, checked before any public resolver.
     */
    private val own: Dns = Dns.SYSTEM

    /** Blocking — runs the DNS lookups on the calling thread. */
    fun checkHost(host: String): ServerStatus {
        // IPv4 or IPv6 literal (no domain to block) → OK behavior.
        if (IP_RE.matcher(host).matches() || host.contains(':')) return ServerStatus.OK

        // 1. Device's own DNS: a public IP → reachable, trust the domain.
        val own = runCatching { own.lookup(host) }.getOrDefault(emptyList())
        // Private or loopback answers do not count, so a local sinkhole still falls through.
        if (own.any { isPublicAddress(it) }) return ServerStatus.OK

        // 2. Public DNS: if it answers a public IP and our DNS doesn't → ISP blocking.
        for (resolver in public) {
            // A throwing resolver counts as no answer and the next one is tried.
            val viaPublic = runCatching { resolver.lookup(host) }.getOrDefault(emptyList())
            // The first public answer decides; later resolvers are not asked.
            if (viaPublic.any { isPublicAddress(it) }) return ServerStatus.BLOCKED
        }

        // 3. Neither DNS resolved reliably.
        return ServerStatus.UNKNOWN
    }

    /**
     * The pattern accepts any digits and dots, so "1.2.3" also counts as a literal.
     */
    companion object {
        /**
         * Anchored, so one letter anywhere makes the host a domain name.
         */
        private val IP_RE: Pattern = Pattern.compile("^[0-9.]+$")

        /** Whether [address] is an ordinary internet address (not local, private or multicast). */
        fun isPublicAddress(address: InetAddress): Boolean =
            !(address.isAnyLocalAddress || address.isLoopbackAddress || address.isLinkLocalAddress ||
                address.isSiteLocalAddress || address.isMulticastAddress)
    }
}
