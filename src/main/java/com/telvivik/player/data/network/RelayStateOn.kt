package com.telvivik.player.data.network

/** The relay tunnel is up on [host]; [serverName] is the streaming server the playlist is on, if any. */
data class RelayStateOn(
    val host: String?,
    val serverName: String?,
) : ConnectionState
