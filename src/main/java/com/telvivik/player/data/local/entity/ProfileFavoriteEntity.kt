package com.telvivik.player.data.local.entity

import androidx.room.Entity
import androidx.room.Index

/**
 * A favorite item of one profile, identified by [uid].
 */
@Entity(
    tableName = "profile_favorites",
    primaryKeys = ["profileId", "uid"],
    indices = [Index(value = ["profileId", "playlistId", "kind"])]
)
/**
 * The key is profile plus uid only, so the same uid cannot be favorited twice per profile, even
 * from another playlist or kind.
 */
data class ProfileFavoriteEntity(
    val profileId: Long,
    val uid: String,
    // Playlist and kind the favorite was added from.
    val playlistId: Long,
    val kind: String,
    val addedAtSec: Long
)
