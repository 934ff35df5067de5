package com.telvivik.player.data.remote.xtream

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** `user_info` of a `player_api.php` login answer. */
@Serializable
data class XtreamUserInfo(
    val auth: Int? = null,
    val status: String? = null,
    @SerialName("exp_date") val expDate: String? = null,
    @SerialName("is_trial") val isTrial: String? = null,
    @SerialName("active_cons") val activeCons: String? = null,
    @SerialName("max_connections") val maxConnections: String? = null,
)

/** `server_info` of a `player_api.php` login answer. */
@Serializable
data class XtreamServerInfo(
    val timezone: String? = null,
)

/** The `player_api.php` login answer. */
@Serializable
data class XtreamAuthResponse(
    @SerialName("user_info") val userInfo: XtreamUserInfo? = null,
    @SerialName("server_info") val serverInfo: XtreamServerInfo? = null,
)
