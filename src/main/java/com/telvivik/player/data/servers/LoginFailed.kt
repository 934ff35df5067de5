package com.telvivik.player.data.servers

import app.errors.ErrorInfo

/** No server on the route accepted the login; [loginRejected] holds the rejection, if there was one. */
data class NoServerFound(val loginRejected: ErrorInfo?) : SwitchResult
