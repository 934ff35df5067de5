/*
 * ReachableProbeResult holding a nullable ErrorInfo and an integer latency; loginAcrossGroups
 * reads its code.
 */
package com.telvivik.player.data.servers

import app.errors.ErrorInfo

data class LoginRejected(val error: ErrorInfo?, val latencyMs: Int) : ReachableProbeResult
