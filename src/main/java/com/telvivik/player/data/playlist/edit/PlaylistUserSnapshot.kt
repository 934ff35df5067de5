/*
 * Groups four lists: favorite, hidden and arranged channels, plus scheduled recordings.
 */
package com.telvivik.player.data.playlist.edit

data class PlaylistUserSnapshot(
    val favorites: List<SnapshotChannel>,
    val hidden: List<SnapshotChannel>,
    val scheduledRecordings: List<SnapshotSchedule>,
    val arranged: List<SnapshotChannel>,
)
