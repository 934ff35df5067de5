/*
 * Pairs an official server with its display name, availability, optional latency and in-use flag.
 */
package com.telvivik.player.data.servers

import app.data.model.OfficialServer

data class ServerRow(
    val server: OfficialServer,
    val name: String,
    val status: ServerAvailability,
    val latencyMs: Int?,
    val inUse: Boolean,
)
