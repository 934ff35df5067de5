package com.telvivik.player.data.network

import kotlinx.serialization.Serializable

/** Body of `api/app/relay/config`: the device and the playlist host it wants to reach. */
@Serializable
data class RelayConfigRequest(val deviceId: String, val playlistUrl: String)
