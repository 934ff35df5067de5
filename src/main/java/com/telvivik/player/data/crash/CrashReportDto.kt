/*
 * Holds one crash report as a serializable record, the form crash files are decoded into before
 * upload.
 */
package com.telvivik.player.data.crash

import kotlinx.serialization.Serializable

/**
 * Only the primary constructor lets a caller choose appVersion, versionCode, buildType and
 * isFatal; the shorter constructor fixes all four to set values.
 */
@Serializable
data class CrashReportDto(
    val deviceId: String,
    val deviceName: String,
    val appVersion: String,
    val versionCode: Int,
    val buildType: String,
    val screen: String,
    val errorType: String,
    val message: String,
    val location: String,
    val stackTrace: String,
    val isFatal: Boolean,
    val occurredAt: Long
) {
    // Fatal report stamped with this build's version information
    constructor(
        deviceId: String,
        deviceName: String,
        screen: String,
        errorType: String,
        message: String,
        location: String,
        stackTrace: String,
        occurredAt: Long
    ) : this(
        deviceId,
        deviceName,
        "1.3.21",
        27,
        "release",
        screen,
        errorType,
        message,
        location,
        stackTrace,
        true,
        occurredAt
    )
}
