/*
 * Serializable record of an id, name, key hash and two millisecond times.
 */
package app.drarovio

import kotlinx.serialization.Serializable

@Serializable
data class Row(
    val id: String,
    val name: String,
    val keyHash: String,
    val pairedAtMs: Long,
    val lastSeenMs: Long,
)
