/*
 * ReachableProbeResult carrying only a reason string, unlike LoginRejected's ErrorInfo and
 * latency.
 */
package com.telvivik.player.data.servers

data class Unreachable(val reason: String) : ReachableProbeResult
