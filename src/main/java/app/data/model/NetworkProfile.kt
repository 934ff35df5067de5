/*
 * Holds DNS, proxy, retry, reconnect and stream-format settings as one immutable value, and the
 * no-argument constructor supplies a default profile.
 */
package app.data.model

/** Configuração de rede/DNS/proxy. */
data class NetworkProfile(
    val dnsProvider: DnsProvider,
    val customDohUrl: String?,
    val proxy: ProxyConfig,
    val excludeMediaFromProxy: Boolean,
    val autoRetry: Boolean,
    val retryCount: Int,
    val retryDelayMs: Int,
    val reconnectOnDrop: Boolean,
    val preferredFormat: StreamFormat,
    val lowRamNetwork: Boolean,
    val disableMetadataPrefetch: Boolean,
) {
    /**
     * Defaults are system DNS, no custom DoH URL, a default ProxyConfig, media excluded from the
     * proxy, retryCount 3 at 1500 ms, reconnect on, AUTO format, low-RAM and prefetch-disable off.
     */
    constructor() : this(
        dnsProvider = DnsProvider.SYSTEM,
        customDohUrl = null,
        proxy = ProxyConfig(),
        excludeMediaFromProxy = true,
        autoRetry = true,
        retryCount = 3,
        retryDelayMs = 1500,
        reconnectOnDrop = true,
        preferredFormat = StreamFormat.AUTO,
        lowRamNetwork = false,
        disableMetadataPrefetch = false,
    )
}
