package com.telvivik.player.data.network

/** The relay is off; [message] tells of a playlist that still needs it, if any. */
data class RelayStateOff(
    val message: String?,
) : ConnectionState
