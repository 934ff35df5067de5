/*
 * The choices the settings screens offer. The proxy and DNS enums also carry the label shown, and
 * DNS entries carry their DNS-over-HTTPS endpoint.
 */
package app.data.model

/** Which player plays a stream: the built-in one or an outside app (AppSettings.playerEngine). */
enum class PlayerEngine { INTERNAL, EXTERNAL }

/** Buffer size of the built-in player: low latency, balanced or stable. */
enum class BufferProfile { LOW, NORMAL, HIGH }

/** How the video fills the screen; the order gives the resize modes FIT, FILL and ZOOM. */
enum class AspectRatio { FIT, FILL, RATIO_16_9 }

/** Stream format the network settings prefer. */
enum class StreamFormat { AUTO, HLS, TS }

/** Proxy mode of the network settings. */
enum class PageStatus(val label: String) {
    DISABLED("Off"),
    HTTP("HTTP"),
    /**
     * The label is SOCKS5 but the constant is SOCKS, so display code must read label rather than
     * name.
     */
    SOCKS("SOCKS5"),
    RELAY("Relay"),
}

/** DNS resolver choice; SYSTEM and CUSTOM carry no fixed DNS-over-HTTPS URL. */
enum class DnsProvider(val label: String, val dohUrl: String?) {
    SYSTEM("System", null),
    CLOUDFLARE("Cloudflare", "https://cloudflare-dns.com/dns-query"),
    GOOGLE("Google", "https://dns.google/dns-query"),
    QUAD9("Quad9", "https://dns.quad9.net/dns-query"),
    CUSTOM("Custom", null),
}
