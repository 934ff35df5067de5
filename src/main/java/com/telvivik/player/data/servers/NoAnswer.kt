/*
 * ProbeResult that carries only a textual reason, with no error or latency.
 */
package com.telvivik.player.data.servers

data class NoAnswer(val reason: String) : ProbeResult
