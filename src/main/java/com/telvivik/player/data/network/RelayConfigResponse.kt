/*
 * Turns a relay-config JSON reply into a RelayConfig, giving null when ok is false or the
 * filled-in result fails RelayConfig.isValid.
 */
package com.telvivik.player.data.network

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so missing JSON keys decode to false or null instead of failing.
 */
@Serializable
data class RelayConfigResponse(
    val ok: Boolean = false,
    val reason: String? = null,
    val host: String? = null,
    val port: Int? = null,
    val uuid: String? = null,
    val publicKey: String? = null,
    val shortId: String? = null,
    val serverName: String? = null,
    val fingerprint: String? = null,
    val flow: String? = null,
    val spiderX: String? = null,
    /** Optional failover hosts. */
    val relayHosts: List<String>? = null,
) {
    fun toRelayEndpoint(): RelayConfig? {
        if (!ok) return null
        // Missing strings become empty and a missing port becomes 0, leaving isValid to reject
        // them; fingerprint, flow and spiderX get fixed defaults instead.
        val relay = RelayConfig(
            host = host.orEmpty(),
            port = port ?: 0,
            uuid = uuid.orEmpty(),
            publicKey = publicKey.orEmpty(),
            shortId = shortId.orEmpty(),
            serverName = serverName.orEmpty(),
            fingerprint = fingerprint ?: "chrome",
            flow = flow ?: "xtls-rprx-vision",
            spiderX = spiderX ?: "/",
        )
        return relay.takeIf { it.isValid }
    }
}
