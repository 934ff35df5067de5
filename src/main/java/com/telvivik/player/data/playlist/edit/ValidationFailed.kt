/*
 * PlaylistEditor result holding a message and a nullable ErrorInfo.
 */
package com.telvivik.player.data.playlist.edit

import app.errors.ErrorInfo

data class ValidationFailed(val message: String, val userError: ErrorInfo?) : PlaylistEditor
