/*
 * Stored record of a paired phone; the key exists here only as a hex SHA-256 hash, and both times
 * are millisecond timestamps.
 */
package app.drarovio

data class PairedPhone(val id: String, val name: String, val keyHash: String, val pairedAtMs: Long, val lastSeenMs: Long)
