package com.telvivik.player.data.local.entity

import androidx.room.Entity
import androidx.room.Index

/**
 * Per-profile favorite/lock flags for a category.
 */
@Entity(
    tableName = "profile_category_flags",
    primaryKeys = ["profileId", "playlistId", "kind", "categoryId"],
)
/**
 * One row per profile, playlist, kind and category holds both flags together.
 */
data class ProfileCategoryFlagEntity(
    val profileId: Long,
    val playlistId: Long,
    val kind: String,
    val categoryId: String,
    val isFavorite: Boolean,
    val isLocked: Boolean
)
