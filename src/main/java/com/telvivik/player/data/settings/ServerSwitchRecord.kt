package com.telvivik.player.data.settings

/** One server switch: the server names before and after, and when it happened. */
data class ServerSwitchRecord(val fromName: String, val toName: String, val atSec: Long)
