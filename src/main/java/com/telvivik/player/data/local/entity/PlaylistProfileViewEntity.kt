package com.telvivik.player.data.local.entity

import androidx.room.Entity
import androidx.room.Index

/**
 * Per-profile view record for a playlist of a given [kind].
 */
@Entity(
    tableName = "playlist_profile_view",
    primaryKeys = ["playlistId", "kind"],
)
/**
 * The key allows one row per playlist and kind, naming the profile shown for it; inserting the same
 * pair again conflicts rather than adding a duplicate.
 */
data class PlaylistProfileViewEntity(
    val playlistId: Long,
    val kind: String,
    val profileId: Long
)
