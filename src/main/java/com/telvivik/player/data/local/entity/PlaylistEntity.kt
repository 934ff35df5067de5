package com.telvivik.player.data.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Room assigns the id on insert because autoGenerate is true and the default is 0; credentials,
 * EPG URL and timestamps are nullable and stay null when unset.
 */
@Entity(tableName = "playlists")
data class PlaylistEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val name: String,
    val type: String,
    val url: String,
    val username: String? = null,
    val password: String? = null,
    val epgUrl: String? = null,
    // User-Agent to use for this playlist's provider, or null when none is set.
    val userAgent: String? = null,
    val isActive: Boolean = false,
    val autoUpdate: Boolean = true,
    val expiresAtEpochSec: Long? = null,
    val lastUpdatedEpochSec: Long? = null,

    // Marks a 1Click playlist.
    val isOneClick: Boolean = false
)
