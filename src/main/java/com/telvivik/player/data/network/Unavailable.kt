/*
 * A ConnectionState value carrying a reason string and a message string.
 */
package com.telvivik.player.data.network

data class Unavailable(
    val reason: String,
    val message: String,
) : ConnectionState
