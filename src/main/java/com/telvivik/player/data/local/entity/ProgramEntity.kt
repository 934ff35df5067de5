/*
 * Room table of guide programs, one row per airing, with a generated id and links to a playlist
 * and a guide channel id; start and stop are UTC epoch seconds.
 */
package com.telvivik.player.data.local.entity

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * The channel-then-start index supports finding a channel's programs within a time range, and the
 * playlistId index supports per-playlist queries.
 */
@Entity(
    tableName = "programs",
    indices = [Index(value = ["epgChannelId", "startEpochSec"]), Index("playlistId")],
)
data class ProgramEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val playlistId: Long,
    val epgChannelId: String,
    val title: String,
    val description: String? = null,
    /** Epoch seconds UTC. */
    val startEpochSec: Long,
    /** Epoch seconds UTC. */
    val stopEpochSec: Long
)
