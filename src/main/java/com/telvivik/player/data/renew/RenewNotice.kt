package com.telvivik.player.data.renew

/**
 * Reminder for one playlist whose subscription ends at endEpochSec.
 */
data class RenewNotice(
    val playlistId: Long,
    val playlistName: String,
    val endEpochSec: Long,
    val daysLeft: Int,
    val step: Int
) {
    // A step of -1 marks a notice without a reminder step.
    val isNoStep: Boolean get() = step == -1
}
