package com.telvivik.player.data.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A user profile.
 */
@Entity(tableName = "profiles")
data class ProfileEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val name: String,
    /** Avatar key/asset identifier. */
    val avatar: String,
    val isKids: Boolean,
    /** Hash of the profile PIN, or null when no PIN is set. */
    val pinHash: String?,
    val sortOrder: Int
)
