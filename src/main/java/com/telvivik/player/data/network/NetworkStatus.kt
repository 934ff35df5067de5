package com.telvivik.player.data.network

/** Snapshot of the current active network. */
data class NetworkStatus(
    val online: Boolean,
    val vpnActive: Boolean,
    val transport: String,
    val validated: Boolean,
)
