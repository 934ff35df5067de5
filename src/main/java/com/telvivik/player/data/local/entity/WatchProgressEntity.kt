/*
 * Room table of saved playback position and duration per profile and item.
 */
package com.telvivik.player.data.local.entity

import androidx.room.Entity
import androidx.room.Index

/**
 * The composite key allows at most one row per profile and uid, and the index supports listing a
 * profile's items in a playlist by update time.
 */
@Entity(
    tableName = "watch_progress",
    primaryKeys = ["profileId", "uid"],
    indices = [Index(value = ["profileId", "playlistId", "updatedAtSec"])]
)
data class WatchProgressEntity(
    val profileId: Long,
    val uid: String,
    val playlistId: Long,
    val positionMs: Long,
    val durationMs: Long,
    val updatedAtSec: Long
)
