package com.telvivik.player.data.servers

import kotlinx.serialization.Serializable

/**
 * Resultado persistido da sondagem de um host. Os campos `*AtMs` são em epoch-ms.
 */
@Serializable
data class StoredProbe(
    val id: String,
    val atMs: Long,
    val verdict: String,
    val latencyMs: Int = 0,
    val code: Int = 0,
    val fails: Int = 0,
    val okAtMs: Long = 0,
    val okLatencyMs: Int = 0,
    val login: String = "",
    val loginAtMs: Long = 0,
)
