/*
 * ServerCallback outcome holding a url, a serverName and a viaStreaming flag.
 */
package com.telvivik.player.data.servers

data class Success(val url: String, val serverName: String, val viaStreaming: Boolean) : ServerCallback
