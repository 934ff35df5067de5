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
}
