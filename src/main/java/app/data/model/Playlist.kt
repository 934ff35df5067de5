package app.data.model

/**
 * A playlist source with optional credentials. A new instance defaults to id 0, inactive and
 * auto-updating unless these fields are set.
 */
data class Playlist(
    val id: Long = 0,
    val name: String,
    val type: PlaylistType,
    val url: String,
    val username: String? = null,
    val password: String? = null,
    // Optional EPG URL
    val epgUrl: String? = null,
    // Optional custom User-Agent for requests to the provider
    val userAgent: String? = null,
    val isActive: Boolean = false,
    val autoUpdate: Boolean = true,
    // Expiry as Unix epoch seconds; null when unknown
    val expiresAtEpochSec: Long? = null,
    // Last successful refresh as Unix epoch seconds; null if never updated
    val lastUpdatedEpochSec: Long? = null,
    // True when this playlist was set up by the "One Click" flow
    val isOneClick: Boolean = false
)
