package com.telvivik.player.data.playlist

import kotlinx.serialization.Serializable

// One stored playlist server and its last backend probe result.
@Serializable
internal data class StoredServer(
    val id: String,
    val name: String,
    val url: String,
    val host: String,
    val mode: String,
    val priority: Int,
    val backendUp: Boolean? = null,
    val backendLatencyMs: Int = 0,
)
