/*
 * Serializable host record whose defaults fill any missing field on decode; activity is derived
 * from the status text.
 */
package com.telvivik.player.data.playlist

import kotlinx.serialization.Serializable

@Serializable
data class OfficialHostDto(
    val id: String = "",
    val host: String = "",
    val displayName: String = "",
    val status: String = "INACTIVE",
    val serverUrl: String? = null,
    val mode: String? = null,
    val priority: Int = 100,
    val lastStatus: String? = null,
    val lastLatencyMs: Int = 0,
) {
    /**
     * A computed getter with no backing field, so it is not serialized. "active" also matches,
     * while the "INACTIVE" default leaves an entry with no status inactive.
     */
    val isActive: Boolean get() = status.equals("ACTIVE", ignoreCase = true)
}
