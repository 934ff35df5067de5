package com.telvivik.player.data.local.entity

import androidx.room.Entity
import androidx.room.Index

/**
 * Per-profile view record for a playlist of a given [kind].
 */
@Entity(
    tableName = "playlist_profile_view",
    primaryKeys = ["profileId", "playlistId", "kind"],
    indices = [
        Index(value = ["profileId", "kind"])
    ]
)
/**
 * The composite key allows one row per profile, playlist and kind; inserting the same triple again
 * conflicts rather than adding a duplicate.
 */
data class PlaylistProfileViewEntity(
    val playlistId: Long,
    val kind: String,
    val profileId: Long
)
