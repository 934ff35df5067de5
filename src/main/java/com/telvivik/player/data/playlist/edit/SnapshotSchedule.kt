package com.telvivik.player.data.playlist.edit

/** Um agendamento pendente. */
data class SnapshotSchedule(
    val id: Long,
    val channelUid: String,
    val channelName: String,
    val title: String,
)
