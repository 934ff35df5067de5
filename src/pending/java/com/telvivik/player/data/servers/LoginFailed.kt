package com.telvivik.player.data.servers

import app.errors.ErrorInfo

/** A failed login attempt; [loginRejected] holds the rejection, if there was one. */
data class Failed(val loginRejected: ErrorInfo?) : LoginOutcome
