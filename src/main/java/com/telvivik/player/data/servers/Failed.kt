/*
 * ServerCallback outcome pairing a text message with an ErrorInfo that may be null.
 */
package com.telvivik.player.data.servers

import app.errors.ErrorInfo

data class Failed(val message: String, val userError: ErrorInfo?) : ServerCallback
