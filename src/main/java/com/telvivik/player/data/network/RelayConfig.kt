/*
 * Holds the parameters for reaching the relay server and tells whether the required ones are set.
 */
package com.telvivik.player.data.network

/** Connection parameters of the relay server. */
data class RelayConfig(
    val host: String,
    val port: Int,
    val uuid: String,
    val publicKey: String,
    val shortId: String,
    val serverName: String,
    val fingerprint: String,
    val flow: String,
    val spiderX: String,
) {
    /**
     * Needs a non-blank host, uuid, publicKey and serverName, with port in 1..65535. Port 0 or
     * 70000 fails. The remaining fields may be blank.
     */
    val isValid: Boolean
        get() = host.isNotBlank() && port in 1..65535 &&
            uuid.isNotBlank() && publicKey.isNotBlank() && serverName.isNotBlank()
}
