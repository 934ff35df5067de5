package com.telvivik.player.data.playlist.edit

/** Um agendamento pendente. */
internal data class SnapshotSchedule(
    val id: Long,
    val channelUid: String,
    val channelName: String,
    val title: String,
)
