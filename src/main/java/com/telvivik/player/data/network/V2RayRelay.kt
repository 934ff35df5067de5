/*
 * start and stop are synchronized on the instance, so a restart cannot interleave with a stop.
 * Both keep NetworkConfig's running flag in step with the tunnel, and the core's shutdown callback
 * clears it too. The core is configured from a JSON document built for each start from the
 * endpoint.
 */
package com.telvivik.player.data.network

import android.content.Context
import libv2ray.CoreCallbackHandler
import libv2ray.Libv2ray
import org.json.JSONArray
import org.json.JSONObject

/**
 * Runs the relay tunnel in the libv2ray core: a VLESS/REALITY outbound to the relay server and a
 * mixed (SOCKS/HTTP) inbound on 127.0.0.1:[LOCAL_PORT], which RelayController then sets as the
 * app's proxy. [NetworkConfig.isRelayRunning] follows the tunnel.
 */
class V2RayRelay(
    private val context: Context,
    private val networkConfig: NetworkConfig,
) : CoreCallbackHandler {
    /**
     * The controller is created with this object as its callback handler, so startup, shutdown and
     * onEmitStatus are called by the core.
     */
    private val controller = Libv2ray.newCoreController(this)

    val isRunning: Boolean get() = controller.isRunning

    @Synchronized
    fun start(endpoint: RelayConfig): Result<Unit> = runCatching {
        // A running loop is stopped first, so start also restarts the tunnel with a new endpoint.
        if (controller.isRunning) controller.stopLoop()
        controller.startLoop(configJson(endpoint).toString())
        // The flag is set only after startLoop returns. A throw from stopping or starting lands in
        // onFailure, which clears the flag, and the returned Result carries the exception.
        networkConfig.setRelayRunning(true)
    }.onFailure { networkConfig.setRelayRunning(false) }

    @Synchronized
    fun stop() {
        // Errors while stopping are dropped; the flag is cleared regardless.
        runCatching { if (controller.isRunning) controller.stopLoop() }
        networkConfig.setRelayRunning(false)
    }

    /**
     * Status messages from the core are ignored and 0 is returned.
     */
    override fun onEmitStatus(code: Long, message: String?): Long = 0

    /**
     * Called by the core when it shuts down, including shutdowns not asked for through stop, so
     * isRelayRunning does not stay true after the tunnel ends.
     */
    override fun shutdown(): Long {
        networkConfig.setRelayRunning(false)
        return 0
    }

    override fun startup(): Long = 0

    /**
     * The endpoint's uuid, flow, host, port and REALITY fields are copied as given. The core
     * receives one outbound, one inbound and a warning log level.
     */
    private fun configJson(e: RelayConfig): JSONObject {
        val user = JSONObject().put("id", e.uuid).put("encryption", "none").put("flow", e.flow)
        val server = JSONObject().put("address", e.host).put("port", e.port).put("users", JSONArray().put(user))
        val reality = JSONObject()
            .put("serverName", e.serverName).put("publicKey", e.publicKey).put("shortId", e.shortId)
            .put("fingerprint", e.fingerprint).put("spiderX", e.spiderX)
        val outbound = JSONObject().put("protocol", "vless")
            .put("settings", JSONObject().put("vnext", JSONArray().put(server)))
            .put("streamSettings", JSONObject().put("network", "tcp").put("security", "reality").put("realitySettings", reality))
        val inbound = JSONObject().put("listen", "127.0.0.1").put("port", LOCAL_PORT).put("protocol", "mixed")
            .put("settings", JSONObject().put("udp", true))
        return JSONObject()
            .put("log", JSONObject().put("loglevel", "warning"))
            .put("inbounds", JSONArray().put(inbound))
            .put("outbounds", JSONArray().put(outbound))
    }

    private companion object {
        /** The loopback port RelayController points the proxy at. */
        const val LOCAL_PORT = 10808
    }
}
