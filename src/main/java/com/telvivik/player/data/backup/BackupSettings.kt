/*
 * Gathers playback, parental-control, display, guide and recording preferences into one
 * serializable value whose fields are all constructor properties.
 */
package com.telvivik.player.data.backup

import kotlinx.serialization.Serializable

/**
 * The generated serializer uses the property names as keys. None has a default, so decoding input
 * that lacks any field fails, and renaming a field breaks reading data written earlier.
 */
@Serializable
data class BackupSettings(
    val hardwareDecoding: Boolean,
    val bufferProfile: String,
    val aspectRatio: String,
    val autoReconnect: Boolean,
    val preferredAudioLang: String?,
    val preferredSubtitleLang: String?,
    val parentalEnabled: Boolean,
    val parentalPinHash: String?,
    val hideLockedContent: Boolean,
    val lockSettings: Boolean,
    val showChannelLogos: Boolean,
    val clock24h: Boolean,
    val resumeLastScreen: Boolean,
    val metadataEnrichment: Boolean,
    val watchedThresholdPct: Int,
    val showContinueWatching: Boolean,
    val epgRefreshHours: Int,
    val recPadStartMin: Int,
    val recPadEndMin: Int,
    val lowRamMode: Boolean,
)
