package com.telvivik.player.data.local.entity

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index

/**
 * The playlistId index backs the cascade delete and per-playlist lookups without scanning the
 * whole table.
 */
@Entity(
  tableName = "categories",
  primaryKeys = ["playlistId", "id", "kind"],
  indices = [Index("isFavorite")]
)
/**
 * A category is identified by playlistId, id and kind together, so the same id may recur across
 * playlists and kinds.
 */
data class CategoryEntity(
  val playlistId: Long,
  val id: String,
  val name: String,
  val channelCount: Int = 0,
  val isLocked: Boolean = false,
  val kind: String = "LIVE",
  val isFavorite: Boolean = false
)
