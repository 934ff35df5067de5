/*
 * Holds one heartbeat payload: device and build identity, playback counters, and whether the relay
 * is running.
 */
package com.telvivik.player.data.telemetry

import kotlinx.serialization.Serializable

/**
 * platform defaults to "ANDROID_TV", so callers may omit it.
 */
@Serializable
data class HeartbeatDto(
    val deviceId: String,
    val platform: String = "ANDROID_TV",
    val appVersion: String,
    val buildNumber: Int,
    val deviceModel: String,
    val osVersion: String,
    val watchSec: Long,
    val plays: Long,
    val errors: Long,
    val stalls: Long,
    val relay: Boolean,
)
