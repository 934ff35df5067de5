package com.telvivik.player.data.update

/**
 * Persisted state of the update checker.
 */
data class State(
    val lastCheckedAt: Long,
    val latestCode: Int,
    val latestName: String,
    val firstShownAt: Long,
    val lastDismissedAt: Long,
    val dismissCount: Int,
    val mandatoryAt: Long,
    val wasRequired: Boolean,
    val serverSkew: Long,
    val downloadedForCode: Int,
)
