package app.data.model

import com.telvivik.player.data.playlist.UrlKeys

/** Servidor oficial. */
data class OfficialServer(
    val id: String,
    val name: String,
    val url: String,
    val host: String,
    val mode: RouteKind,
    val priority: Int,
    val backendUp: Boolean?,
    val backendLatencyMs: Int,
) {
    /** Chave derivada da URL do servidor. */
    fun urlKey(): String? = UrlKeys.hostKey(url)

    /** Path segments after the host: a server at the root sorts before one under a path. */
    val pathDepth: Int get() = url.substringAfter("://").substringBefore('?').split('/').drop(1).count { it.isNotEmpty() }
}
