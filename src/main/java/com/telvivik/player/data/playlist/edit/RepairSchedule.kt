package com.telvivik.player.data.playlist.edit

/**
 * Summary of a schedule to repair.
 */
data class RepairSchedule(
    val id: Long,
    val title: String,
    val channelName: String
)
